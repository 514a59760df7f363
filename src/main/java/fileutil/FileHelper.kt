package fileutil

import android.content.Context
import android.net.Uri
import java.io.File

object FileHelper {
    /** Copies the content behind uri into file; false when it cannot be opened, read or written. */
    @JvmStatic
    fun copyUriToFile(context: Context, file: File, uri: Uri): Boolean = try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            true
        } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
