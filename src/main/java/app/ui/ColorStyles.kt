package app.ui

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import subs.SubsResult
import java.io.IOException

/**
 * Merged HTTP answer handler. Kind 8: the receipt verifier's answer, parsed into a [SubsResult]
 * and handed to [callback] on the main thread; a failed call or an unreadable answer hands null.
 */
class ColorStyles(@JvmField val callback: (Any?) -> Any?, @JvmField val kind: Int) : Callback {
    override fun onFailure(call: Call, e: IOException) = deliver(null)

    override fun onResponse(call: Call, response: Response) {
        val result = response.use {
            try {
                if (!it.isSuccessful) null else JSONObject(it.body!!.string()).run {
                    SubsResult(optString("product_id"), optBoolean("success"), optBoolean("cancelled"),
                        optLong("expire_time"), optBoolean("active"), optBoolean("expired"), optLong("expiry_time"))
                }
            } catch (e: Exception) {
                null
            }
        }
        deliver(result)
    }

    private fun deliver(result: SubsResult?) {
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}
