/*
 * Runs as a Runnable: mode 0 forwards the event name and text to AtomicFileWriter.reportEvent with
 * an empty float array, and any other mode Base64-decodes both strings into preferences and then
 * calls AdManager2.ensureConfig.
 */
package ad.keys

import android.util.Base64
import app.ad.AdManager2
import app.prefs.PrefHelper

class AdKeyStorer(
    val eventName: String,
    val buttonText: String,
    val mode: Int
) : Runnable {

    override fun run() {
        val segment = buttonText
        val partner = eventName
        // Only 0 selects reporting; every other value, negatives included, stores keys.
        when (mode) {
            0 -> segmentDownloadComplete(partner, segment)
            else -> storeAdKeys(partner, segment)
        }
    }

    private fun storeAdKeys(eventName: String, buttonText: String) {
        try {
            // An empty input leaves its stored value untouched, so one key can be updated alone
            // while ensureConfig still runs.
            if (eventName.length > 0) {
                val keyDecoded = Base64.decode(eventName, Base64.DEFAULT)
                val keyString = String(keyDecoded)
                (AdManager2.prefs.value as PrefHelper).putString("ad_key", keyString)
            }

            if (buttonText.length > 0) {
                val textDecoded = Base64.decode(buttonText, Base64.DEFAULT)
                val textString = String(textDecoded)
                (AdManager2.prefs.value as PrefHelper).putString("ad_key1", textString)
            }

            AdManager2.ensureConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun segmentDownloadComplete(partner: String, segment: String) {
        AtomicFileWriter.reportEvent(partner, segment, FloatArray(0))
    }
}
