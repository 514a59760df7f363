package glideapp

/** The app's name for Glide's request manager. */
typealias GlideRequests = com.bumptech.glide.RequestManager
