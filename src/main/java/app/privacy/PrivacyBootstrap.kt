package app.privacy

/** Start job 10: a callback run on each start; done once the download hint was asked for. */
object PrivacyBootstrap {
    @JvmField var callback: (() -> Unit)? = null
    @JvmField var done = false
}
