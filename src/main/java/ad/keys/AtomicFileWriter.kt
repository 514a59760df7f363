package ad.keys

import app.core.Analytics

/** Reports a finished segment download as an event: its partner and segment (mode 0 of AdKeyStorer). */
object AtomicFileWriter {
    fun reportEvent(partner: String, segment: String, values: FloatArray) = Analytics.logEvent(partner, segment)
}
