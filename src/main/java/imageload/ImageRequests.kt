package imageload

/** The app's name for Glide's request manager. */
typealias ImageRequests = com.bumptech.glide.RequestManager
