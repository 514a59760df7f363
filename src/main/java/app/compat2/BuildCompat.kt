/*
 * Answers build-version questions: isPreviewAtLeast decides whether a preview build's codename is
 * at or past a given codename, giving BAKLAVA its own ordering.
 */
package app.compat2

import android.os.Build
import java.util.Locale
import sdkextensions.ExtensionVersionReader

object BuildCompat {

    @JvmField
    val baseLevel: Int = 0

    init {
        // Extension versions can only be read from API 30 on.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            ExtensionVersionReader.readVersion(30)
        }
        if (sdk >= 30) {
            ExtensionVersionReader.readVersion(31)
        }
        if (sdk >= 30) {
            ExtensionVersionReader.readVersion(33)
        }
        if (sdk >= 30) {
            ExtensionVersionReader.readVersion(1000000)
        }
    }

    @JvmStatic
    fun isPreviewAtLeast(codename: String, buildCodename: String): Boolean {
        // A release build is never treated as a preview, whatever the codename.
        if ("REL" == buildCodename) {
            return false
        }

        val dIdx =
            if (buildCodename.uppercase(Locale.ROOT).equals("BAKLAVA")) 0 else null
        val dReleaseIdx =
            if (codename.uppercase(Locale.ROOT).equals("BAKLAVA")) 0 else null
        return if (dIdx != null && dReleaseIdx != null) {
            dIdx >= dReleaseIdx
        } else if (dIdx == null == (dReleaseIdx == null)) {
            buildCodename.uppercase(Locale.ROOT).compareTo(codename.uppercase(Locale.ROOT)) >= 0
        } else {
            // Exactly one name is BAKLAVA, and the result is true only if it is the build's.
            dIdx != null
        }
    }

}
