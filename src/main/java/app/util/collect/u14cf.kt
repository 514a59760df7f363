/*
 * Runs one of several context-based jobs chosen by the integer code ᔢ, so one Runnable class can
 * carry different background tasks. Codes 0 to 3 pass the context to static helpers. Code 4 hands
 * a new code-5 instance to a fresh single-thread executor, so the profile write runs off the
 * caller's thread. Code 6 carries app locale choices over to the platform locale service on API 33
 * and above, then records that the check ran. Every other code empties the cache's "exo"
 * subdirectory.
 */
package app.util.collect

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.inmobi.media.Tc
import com.inmobi.media.aa

import compactset.CompactSetIterator
import fileutil.FileHelper
import installer.ProfileWriter
import localelist.AppLocaleList
import localelist.PlatformLocaleList
import locales.LocaleDelegate
import locales.LocaleDelegateImpl
import locales.LocaleLists
import locales.LocaleManagerCalls

import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class u14cf(
    @JvmField val ℑ: Context,
    @JvmField val ᔢ: Int
) : Runnable {

    /**
     * The work depends only on ᔢ, and any value outside 0 to 6, such as 7 or -1, falls through to
     * the cache cleanup.
     */
    override fun run() {
        when (ᔢ) {
            0 -> {
                SessionManager.Ἦ(ℑ)
            }
            1 -> {
                Tc.d(ℑ)
            }
            2 -> {
                Tc.b(ℑ)
            }
            3 -> {
                aa.a(ℑ)
            }
            4 -> {
                // Task 5 runs on its own single background thread
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(u14cf(ℑ, 5))
            }
            5 -> {
                // Runs on the executor thread when reached through code 4, but it runs on the
                // calling thread if an instance is built with code 5 directly.
                ProfileWriter.write(ℑ, com.applovin.impl.u1c74_2(3), ProfileWriter.DEFAULT_CALLBACK, false)
            }
            6 -> {
                // Below TIRAMISU the locale work is skipped, but frameworkSyncChecked is still set
                // below, so the check counts as done on every path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName = ComponentName(ℑ, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The component's enabled state works as a one-time marker: it is enabled at
                    // the end of this block, so later runs skip the whole carry-over.
                    if (ℑ.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val localeByAppCompactDelegate = if (Build.VERSION.SDK_INT >= 33) {
                            var manager: Any? = null
                            // Delegates are held weakly, so cleared references and delegates
                            // without a context are skipped.
                            val iterator = CompactSetIterator(LocaleDelegate.activeDelegates)
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as LocaleDelegate? ?: continue
                                val delegateContext = (delegate as LocaleDelegateImpl).context ?: continue
                                // Only the first delegate with a context is asked for the locale service
                                manager = delegateContext.getSystemService("locale")
                                break
                            }
                            // With no live delegate context the list is empty, which leads to the
                            // stored-language fallback below.
                            if (manager != null) {
                                val localeList = LocaleManagerCalls.getApplicationLocales(manager)
                                AppLocaleList(PlatformLocaleList(localeList))
                            } else {
                                AppLocaleList.EMPTY
                            }
                        } else {
                            LocaleDelegate.requestedLocales ?: AppLocaleList.EMPTY
                        }
                        // Stored language tags are pushed to the platform only when no app locales
                        // were found, so an existing choice is not overwritten.
                        if (localeByAppCompactDelegate.impl.isEmpty()) {
                            val stroredLanguages = androidx.core.app.u1bc7_2.ಗ(ℑ)
                            ℑ.getSystemService("locale")?.let { manager ->
                                LocaleManagerCalls.setApplicationLocales(manager, LocaleLists.forLanguageTags(stroredLanguages))
                            }
                        }
                        // DONT_KILL_APP keeps the process alive while the component state changes.
                        ℑ.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                LocaleDelegate.frameworkSyncChecked = true
            }
            else -> {
                // Only the entries inside cache/exo are removed and the directory itself stays.
                // listFiles gives null when the directory is missing, so nothing happens then, and
                // any exception is printed and swallowed.
                try {
                    val exoCachePath = ℑ.cacheDir.absolutePath + File.separator + "exo"
                    File(exoCachePath).listFiles()?.forEach { cacheFile ->
                        if (cacheFile.isDirectory)
                            FileHelper.deleteDirectory(cacheFile.absolutePath)
                        else
                            cacheFile.delete()
                    }

                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        }
    }
}
