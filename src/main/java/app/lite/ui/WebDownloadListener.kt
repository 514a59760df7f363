/*
 * Sends web page downloads to an outside app by opening the URL as a browsable view intent.
 */
package app.lite.ui

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.quadevik.player.app.act.LpWebViewActivityLite

internal class WebDownloadListener(private val activity: LpWebViewActivityLite) : DownloadListener {
    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?,
        mimeType: String?, contentLength: Long,
    ) {
        // Throws if the URL is null.
        val link = url!!
        try {
            // A launch failure, such as no app for the link, is only printed.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
