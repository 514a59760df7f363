package app.core

/** The advertising id read at start (job 19), sent with the analytics payloads. */
object ChannelViewHolder {
    @JvmField var advertisingId = ""
}
