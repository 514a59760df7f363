package options

/** The app's name for Glide's request options. */
typealias ImageOptions = com.bumptech.glide.request.RequestOptions
