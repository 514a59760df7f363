/*
 * Shares four RxJava stage instances that behave by type: types 0, 1 and 2 form a chain that wraps
 * a Base64 ciphertext in a CipherPayload with a fixed key, pads that key, then AES-decrypts the
 * ciphertext to a UTF-8 string. The consumer side refreshes the download count and notifies
 * observers. Stage 2 needs stages 0 and 1 to have run first, or its key is not valid padded
 * Base64.
 */
package app.download2

import android.util.Base64
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.remoteconfig.CipherPayload
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * apply branches on type, while accept ignores type and behaves the same for every instance.
 */
class DownloadStage(val type: Int) : Function<Any, Any>, Consumer<Any> {

    companion object {
        val PREPARE = DownloadStage(0)
        val PAD = DownloadStage(1)
        val DECRYPT = DownloadStage(2)
        val PROGRESS_UPDATER = DownloadStage(3)
    }

    override fun apply(value: Any): Any {
        when (type) {
            0 -> {
                val encrypted = value as String
                val keyMaterial = "hcjlL8ba9I0wCvSvjWAz6A"
                return CipherPayload(encrypted, keyMaterial)
            }
            1 -> {
                val payload = value as CipherPayload
                // A 22-character unpadded Base64 key becomes 24 characters, which decodes to 16
                // bytes, an AES-128 key.
                payload.key += "=="
                return payload
            }
            else -> {
                val payload = value as CipherPayload
                val ciphertext = payload.data as String
                val base64Key = payload.key
                // Empty ciphertext returns "" before any cipher work.
                if (ciphertext.isEmpty()) return ""

                try {
                    val keyBytes = Base64.decode(base64Key, 0)
                    val keySpec = SecretKeySpec(keyBytes, "AES")
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    cipher.init(2, keySpec)
                    val decoded = Base64.decode(ciphertext, Base64.DEFAULT)
                    val plaintextBytes = cipher.doFinal(decoded)
                    return String(plaintextBytes, Charset.forName("UTF-8"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
            }
        }
    }

    override fun accept(value: Any) {
        // The value must be a Long or the cast throws; it is not used after the cast.
        val elapsedMs = value as Long
        // Scheduling runs first so the counts below reflect any tasks it moved.
        DownloadTaskManager.scheduleTasks()
        val activeCount = DownloadTaskManager.activeTasks.size
        val totalCount = activeCount + DownloadTaskManager.pendingTasks.size
        val helper = DownloadQueue.downloadHelper
        // Observers hear only real changes: 2 active plus 3 pending gives 5, and a stored count of
        // 5 triggers nothing.
        if (helper.count != totalCount) {
            helper.count = totalCount
            for (cb in helper.observers) {
                cb.onCountChanged(helper.count)
            }
        }
    }
}
