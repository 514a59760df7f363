/*
 * Runs the app's startup jobs, each chosen by an integer id, covering ad key loading, download
 * folder clean-up and restart, install reporting, remote-config fetching, analytics gating and the
 * advertising id. The companion's start registers lifecycle and connectivity listeners. It then
 * queues ids -1, 0, 5, 6, 8, 12, 13 and 19 on one background thread, so they run one after another
 * in that order, and posts id 11 to the main thread. Ids matched by no branch, -1 included, fall
 * through to host config parsing. Jobs share state only through the singletons they read and
 * write, such as AppPrefs, CrashGuard, AdKeys and PrivacyBootstrap.
 */
package app.startup

import android.content.pm.PackageInfo
import android.provider.Settings
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.quadevik.player.app.TheApplicationLite
import com.lite.tera.iplayerbox.R
import app.ad.AdManager
import app.ad.AdManager2
import app.analytics.AnalyticsPayloads
import app.analytics.EventConsumer
import app.analytics.MultiListener
import app.analytics.InstallInfo
import configclient.RemoteConfigManager2
import app.core.Analytics
import app.core.ChannelViewHolder
import app.core.NetworkChangeReceiver
import app.core.deleteIfExists
import app.crash.CrashGuard
import app.debug.DebugFlags
import app.defaults.HostDefaults
import app.download2.DownloadQueue
import app.download2.DownloadTaskManager
import configholder.RemoteConfigHolder
import app.hosts.HostConfig
import app.prefs.AppPrefs
import app.privacy.PrivacyBootstrap
import app.remoteconfig.AppFlags
import app.remoteconfig.RemoteConfigFetchHandler
import ad.keys.AdKeys
import android.app.Application
import com.quadevik.player.ad.helper.LifecycleManager
import java.io.File
import java.util.concurrent.Executors

/** Runs one of several startup jobs, selected by [taskId]. */
class StartupTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // While CrashGuard reports a crash for FeatureSetup, this job is skipped. Any
                // throwable from AdKeys.start is recorded rather than passed up to the executor.
                if (!CrashGuard.isCrashed(FeatureSetup::class.java)) {
                    try { AdKeys.start() } catch (e: Throwable) { CrashGuard.recordCrash(FeatureSetup::class.java, e) }
                }
            }
            2 -> Analytics.logEvent(R.string.t_right_interests)
            5 -> {
                if (!CrashGuard.isCrashed(AdKeys::class.java)) {
                    try {
                        val initialized = AdKeys.initialized
                        // The flag is set before loading, so a later run of this job finds it set
                        // and skips the load, even if this load throws.
                        if (!initialized.get()) {
                            initialized.set(true)
                            AdKeys.loader.load()
                        }
                    } catch (e: Throwable) { CrashGuard.recordCrash(AdKeys::class.java, e) }
                }
            }
            6 -> {
                val dir = DownloadTaskManager.getDownloadDir()
                try {
                    // A null listing, such as for a missing or unreadable directory, returns from
                    // run entirely, so the m3u8 pass below is skipped as well.
                    val files = File(dir).listFiles() ?: return
                    for (file in files) {
                        val path = file.absolutePath
                        // Only leftover .tmp files are removed here; id 7 is the inverse and
                        // removes every file that is not .tmp.
                        if (path.endsWith(".tmp", false)) {
                            file.deleteIfExists()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val m3u8Dir = DownloadTaskManager.getM3u8Dir()
                try {
                    val internalList = File(m3u8Dir).listFiles() ?: return
                    for (internalFile in internalList) {
                        val path = internalFile.path
                        // Every entry of the m3u8 directory is passed to syncInfoFile with true,
                        // where id 7 passes false.
                        DownloadQueue.syncInfoFile(path, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val dir = DownloadTaskManager.getDownloadDir()
                try {
                    val internalList = File(dir).listFiles() ?: return
                    for (internalFile in internalList) {
                        val path = internalFile.absolutePath
                        if (!path.endsWith(".tmp", false)) {
                            internalFile.deleteIfExists()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val m3u8Dir = DownloadTaskManager.getM3u8Dir()
                try {
                    val internalList = File(m3u8Dir).listFiles() ?: return
                    for (internalFile in internalList) {
                        val path = internalFile.path
                        DownloadQueue.syncInfoFile(path, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                for (task in DownloadTaskManager.activeTasks) {
                    // Only tasks whose failure count is exactly 5 are executed again; any other
                    // count is left alone.
                    if (task.failures == 5) {
                        task.execute()
                    }
                }
            }
            10 -> {
                val cb = PrivacyBootstrap.callback
                cb?.invoke()
                // The callback runs on every call, but needShowDownload is raised only on the
                // first, guarded by done.
                if (!PrivacyBootstrap.done) {
                    AppPrefs.needShowDownload = true
                    PrivacyBootstrap.done = true
                }
            }
            11 -> {
                val app = TheApplicationLite.instance
                AdManager.loadPlayEndAd("cold_play")
                AdManager.loadDownloadAd("cold_download")
                AdManager.loadBannerHome("cold_home_native")
                AdManager.loadTwoAd("cold_second")
                AdManager.loadNativePlay("cold_native_pause", null)
                AdManager.loadNativeList("cold_native_landpage", null)
            }
            12 -> {
                // Play's install referrer, when it answers, is reported by MultiListener's referrer listener.
                TheApplicationLite.instance?.let { app -> InstallReferrerClient.newBuilder(app).build().also { it.startConnection(MultiListener(it, 12)) } }
                // Sends at most once across launches: the no-referrer flag is stored before
                // sending, and an install event already reported also suppresses it.
                if (!AppPrefs.isReportTbaInstallEvent && !AppPrefs.reportTbaInstallNoReferrer) {
                    AppPrefs.reportTbaInstallNoReferrer = true
                    if (DebugFlags.debug) Log.i("iplayer_lite", "tba report default install event")
                    try {
                        val theApplicationLite = TheApplicationLite.instance
                        var packageInfo: PackageInfo? = null
                        if (theApplicationLite != null) {
                            try {
                                packageInfo = theApplicationLite.packageManager.getPackageInfo(theApplicationLite.packageName, 0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val currentTimeMillis = System.currentTimeMillis() / 1000
                            // When the package lookup failed, both times fall back to the current
                            // time in seconds.
                            val firstInstallTime = if (packageInfo != null) packageInfo.firstInstallTime else currentTimeMillis
                            val lastUpdateTime = if (packageInfo != null) packageInfo.lastUpdateTime else currentTimeMillis
                            val versionName = try {
                                theApplicationLite.packageManager.getPackageInfo(theApplicationLite.packageName, 0).versionName ?: ""
                            } catch (ignored: Exception) { "1.0.0" }
                            // Only the version and the two install times are filled in; the
                            // referrer string and the other four timestamps are sent empty or
                            // zero.
                            AnalyticsPayloads.sendInstallInfo(InstallInfo("", versionName, 0L, 0L, 0L, 0L, firstInstallTime, lastUpdateTime))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            13 -> {
                if (DebugFlags.debug) Log.i("iplayer_lite", "firebase fetch by syncRemoteData")
                val remoteConfig: RemoteConfigManager2? = RemoteConfigHolder.manager
                // With no manager in RemoteConfigHolder the fetch is skipped; otherwise the
                // handler receives the completed fetch-and-activate task.
                if (remoteConfig != null) {
                    remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchHandler(remoteConfig))
                }
            }
            16 -> throw UnsupportedOperationException("never constructed by the program, see StartupTaskInternals.kt")
            18 -> {
                // Enabled only when USB debugging is off and neither environment check trips
                val theApplicationLite = TheApplicationLite.instance
                var isDebuggable = false
                var isUsbDebugEnabled = false
                var isRestricted = false
                if (theApplicationLite != null) {
                    val isUsb = try {
                        Settings.Secure.getInt(theApplicationLite.contentResolver, "adb_enabled", 0) == 1
                    } catch (e: Exception) { false }
                    isUsbDebugEnabled = isUsb
                    isDebuggable = false
                    try {
                        Analytics.isAllowed()
                        isDebuggable = Analytics.isDebuggable()
                        isRestricted = Analytics.isRestricted()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val allowed = Analytics.isAllowed()
                val isRuntimeAndroid = false
                // Any one of USB debugging, restriction or debuggability forces analytics off;
                // otherwise the isAllowed result is kept. For example, adb_enabled set to 1 yields
                // false whatever isAllowed returns.
                val isAllowed = if (isUsbDebugEnabled || isRestricted || isDebuggable) isRuntimeAndroid else allowed
                Analytics.enabled = isAllowed
            }
            19 -> {
                var advertisingId = ""
                try {
                    val theApplicationLite = TheApplicationLite.instance
                    // The advertising id lookup blocks and may not run on the main thread, which
                    // is why start queues this job on the background executor. A null application
                    // makes !! throw, and the catch then leaves the id empty, as it does for any
                    // other lookup failure.
                    val id = AdvertisingIdClient.getAdvertisingIdInfo(theApplicationLite!!).id
                    if (id != null) advertisingId = id
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty string is stored when no id was obtained, so readers get an empty value
                // rather than a stale or null one.
                ChannelViewHolder.advertisingId = advertisingId
            }
            20 -> AdManager2.loadEmailConfig()
            else -> {
                val defaultHost = HostConfig.DEFAULT_HOST
                var hostsDefault = HostDefaults.getString("aah", "host")
                // Reached by -1 and by any id without a branch; the stored default host string is
                // handed to parseHostConfig.
                HostConfig.parseHostConfig(hostsDefault)
            }
        }
    }

    companion object {
        /**
         * The Application's start: the hot-open ad on each return from the background; the host
         * config, ad keys, download clean-up and restart, install report, remote-config fetch and
         * advertising id in the background, one job after another; the cold-start ad preloads on
         * the main thread.
         */
        @JvmStatic
        fun start(app: Application) {
            // Registered before any job is queued, so activity transitions from the first activity
            // on are observed.
            app.registerActivityLifecycleCallbacks(LifecycleManager())
            app.registerReceiver(NetworkChangeReceiver(), android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
            // A single thread keeps the queued jobs strictly sequential, so the .tmp clean-up in 6
            // finishes before 8 restarts failed downloads.
            val jobs = Executors.newSingleThreadExecutor()
            for (id in intArrayOf(-1, 0, 5, 6, 8, 12, 13, 19)) jobs.execute(StartupTask(id))
            // shutdown lets the already queued jobs finish but accepts no new ones, and the thread
            // ends once the queue drains.
            jobs.shutdown()
            // The cold-start ad preloads run on the main thread rather than on the executor.
            TheApplicationLite.mainHandler.post(StartupTask(11))
            // The analytics events and install report that earlier runs stored are posted, and their rows cleared.
            EventConsumer.SCHEDULE_SEND.accept(0L)
        }
    }
}
