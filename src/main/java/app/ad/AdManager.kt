/*
 * Loads and shows ads for named placements. Each load entry point fetches a placement's unit list
 * from AdManager2 and hands it to one of three shared paths: loadAds for full-screen AdHolder ads,
 * loadAdUnits for HybridBannerLoader banners, and loadNativeList for AdLoader2 natives. Each path
 * checks the VIP flag and network availability, sorts the units with UnitComparator and consults
 * AdCache before starting a new load. The show methods look a loader up in AdCache by ad name,
 * retarget the listener wrapper that was installed at load time, remove the entry, and call
 * loadByName to refill the slot. Full-screen shows also pass a daily count cap and the interval
 * checks in canShowAd.
 */
package app.ad

import app.remoteconfig.AppFlags
import app.landpage.LinkExtrasAction
import adlistener.AdEventListener
import admodel.AdError2
import admodel.AdUnit
import adrender.AdLoadParamsImpl
import adrules.PlacementRule
import app.core.Analytics
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.util.Log
import android.widget.FrameLayout
import app.banner.HybridBannerLoader
import app.home.AdCallback
import closeaction.CloseActionTask
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.ad.AdEventHandler
import com.quadevik.player.app.TheApplicationLite
import app.debug.DebugFlags
import app.core2.DispatchWrapper
import fullscreen.AdHolder
import fullscreen.LoadedAd
import homebanner.HomeBannerRender
import lifecycle.ActivityTracker
import nativead.AdLoadParams
import nativead.AdLoader2
import nativead.NativeAd
import app.ui.control.SdkHelper
import app.prefs.AppPrefs
import app.player.AdRequest2
import app.download.ChannelActionLambda

object AdManager {

    /**
     * Nothing in this object writes this flag; within the object it is read only by the log line
     * in loadOpenAd.
     */
    @JvmField
    var isInitialized: Boolean = false

    @JvmStatic
    fun currentContext(): ContextWrapper {
        // Prefers the tracked activity. When the weak reference is missing or cleared, it falls
        // back to the application instance, and the !! throws if that was never set.
        val activity = ActivityTracker.activityRef?.get()
        return activity ?: TheApplicationLite.instance!!
    }

    @JvmStatic
    fun loadNativePlay(placementName: String, listener: u15c4_2?) {
        AdManager2.fetchPlacementAdList(
            placementType = "nativePlay",
            placementName = placementName,
            config = PlacementRule(9)
        )?.let { adUnits ->
            val context = ActivityTracker.activityRef?.get()?.application ?: TheApplicationLite.instance!!
            // AdLoadParamsImpl(25) is passed through as the render params that
            // HybridBannerLoader.loadUnit receives.
            loadAdUnits(context, adUnits, AdLoadParamsImpl(25), listener)
        }
    }

    /**
     * Checks run in this order: VIP, network, empty list, daily cap, then the existing cache
     * entry. The VIP and no-network failures report an empty placeholder AdUnit because no unit
     * has been chosen yet. An empty list returns without calling the listener at all.
     */
    @JvmStatic
    fun loadAds(
        context: ContextWrapper,
        unitList: ArrayList<AdUnit>,
        adLoadListener: AdEventListener?
    ) {
        if (AppFlags.vipEnabled) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "当前用户是vip 不用加载广告")
            }
            adLoadListener?.onAdFailedToLoad(
                AdError2("vip 用户", -1),
                AdUnit("", "", 0, "", 0L, "", "", 0, 0)
            )
            return
        }
        // 网络是否可用
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activityNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network; isAvailable covers a network
        // that exists but cannot be used.
        val available = activityNetworkInfo != null && activityNetworkInfo.isAvailable

        if (!available) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "无网络不加载广告")
            }
            adLoadListener?.onAdFailedToLoad(
                AdError2("无网络不加载广告", -1),
                AdUnit("", "", 0, "", 0L, "", "", 0, 0)
            )
            return
        }

        // Sorts a copy so the caller's list keeps its order; this copy is what AdHolder.load later
        // receives. After UnitComparator(0) sorts it, the first element supplies the cache key and
        // the unit reported to listeners.
        val tempUnitList = ArrayList(unitList)
        if (tempUnitList.size > 1) {
            tempUnitList.sortWith(UnitComparator(0))
        }

        if (tempUnitList.isEmpty()) {
            return
        }

        val adUnit = tempUnitList[0]

        // The cap is checked only after a unit is chosen, so the failure callback can name that
        // unit.
        if (isMaxShowCountReached()) {
            val msg = "广告播放次数达到了最大值不执行加载广告 ${AdDailyLimit.todayLimit}"
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", msg)
            }
            adLoadListener?.onAdFailedToLoad(AdError2("广告播放次数达到了最大值不执行加载广告", -1), adUnit)
            return
        }

        val adCacheEntry = AdCache.getCachedAd(adUnit.key)
        if (adCacheEntry != null) {
            val adHolder1 = adCacheEntry.loader as AdHolder
            // When a load for this key is still running, no second one starts. Its AdEventHandler
            // is pointed at the new listener instead, so the earlier listener stops receiving that
            // result. This happens only when the wrapper is an AdEventHandler.
            if (adHolder1.loading) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "上一次广告正在加载中 .... 所以不加载广告")
                }
                // 上次广告正在加载中 ..... 替换一下监听者就行
                val handler = adHolder1.adLoaderListener
                if (handler is AdEventHandler) {
                    handler.adLoadListener = adLoadListener
                }
                return
            }

            // A ready, unexpired ad is returned at once as a success. An entry that is expired, or
            // neither ready nor loading, falls through to a fresh load.
            if (adCacheEntry.isValid() && adHolder1.isReady()) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "上一次缓存的广告还在有效期内 所以不加载广告")
                }
                adLoadListener?.onLoadSuccess(adCacheEntry.loader as LoadedAd, adUnit)
                return
            }
        }

        val requestMsg = "发起广告请求-> ${adUnit.key} : ${adUnit.scene}"
        if (DebugFlags.kLogEnable) {
            Log.i("iplayer_lite", requestMsg)
        }
        // One AdEventHandler is both the load and the render listener, so showCachedAd can later
        // retarget it with placement info and a new listener.
        val adHolder = AdHolder()
        // listener 分发

        val adEventHandler = AdEventHandler(adUnit)
        val placementName = adUnit.scene
        adEventHandler.placementName = placementName
        adEventHandler.adLoadListener = adLoadListener
        adHolder.adLoaderListener = adEventHandler
        adHolder.adRenderListener = adEventHandler
        // The whole sorted list is passed in; how later units are used is up to AdHolder.
        adHolder.load(context, tempUnitList)

        // Request analytics are sent only for a non-empty scene.
        if (placementName.isNotEmpty()) {
            Analytics.logEvent("ad_req_placement_and", placementName)
        }
    }

    @JvmStatic
    fun loadNativeList(placementName: String, listener: DispatchWrapper?) {
        AdManager2.fetchPlacementAdList(
            placementType = "nativeList",
            placementName = placementName,
            config = PlacementRule(7)
        )?.let { adList ->
            val context: Context =
                ActivityTracker.activityRef?.get()?.application ?: TheApplicationLite.instance!!
            // Created before the checks but used only by loadUnit in the new-load branch.
            val render = SdkHelper()
            if (AppFlags.vipEnabled) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "当前用户是vip 不用加载广告")
                }
                listener?.onAdFailedToLoad(
                    AdError2("vip 用户", -1),
                    AdUnit("", "", 0, "", 0L, "", "", 0, 0)
                )
                return
            }
            // 网络是否可用
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activityNetworkInfo = connectivityManager.activeNetworkInfo
            val available = activityNetworkInfo != null && activityNetworkInfo.isAvailable

            if (!available) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "无网络不加载广告")
                }
                listener?.onAdFailedToLoad(
                    AdError2("无网络不加载广告", -1),
                    AdUnit("", "", 0, "", 0L, "", "", 0, 0)
                )
                return
            }

            val tempUnitList = ArrayList(adList)
            if (tempUnitList.size > 1) {
                // Natives sort with UnitComparator(2), and the first unit's key selects the cache
                // list.
                tempUnitList.sortWith(UnitComparator(2))
            }

            if (tempUnitList.isEmpty()) {
                return
            }

            val adUnit = tempUnitList[0]
            val cachedList = AdCache.mNativeAds[adUnit.key]
            val cachedCount = cachedList?.size ?: 0
            val key = adUnit.key
            var droppedCount = 0
            var loadingEntry: AdCacheEntry? = null
            // Pruning runs only when two or more entries exist. With fewer, every entry counts as
            // usable and the usable count is below two, so a new load starts.
            if (cachedList != null && cachedCount >= 2) {
                // 移除已失效的缓存，同时记下正在加载的那一个
                for (entry in ArrayList(cachedList)) {
                    val loader = entry.loader as AdLoader2
                    if (loader.loading) {
                        // When several entries are loading, the last one in the list wins.
                        loadingEntry = entry
                    }
                    // && binds tighter than ||, so this reads as (ready and expired) or stale. A
                    // stale entry is dropped even while it is loading.
                    if (loader.isReady() && !entry.isValid() || entry.isStale()) {
                        droppedCount++
                        AdCache.removeNativeAd(key, entry.loader as AdLoader2)
                    }
                }
            }

            // Example: 3 cached with 1 dropped gives 2 usable, so no load starts. 2 cached with 1
            // dropped gives 1 usable, so a new load starts.
            val usableCount = cachedCount - droppedCount
            if (usableCount >= 2) {
                val msg = "不加载广告 缓存数量 $usableCount >= 需要缓存的数量 2"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
                // If the cache yields an entry, it is delivered as loaded. If it yields none, the
                // listener is attached to the loading entry when there is one. Otherwise the
                // listener gets no callback.
                val readyEntry = AdCache.pollNativeAd(key)
                if (readyEntry != null) {
                    listener?.onNativeLoaded(readyEntry.loader as NativeAd, adUnit)
                } else if (loadingEntry != null) {
                    val handler = (loadingEntry.loader as AdLoader2).failListener
                    if (handler is NativeAdLogListener) {
                        handler.nativeListener = listener
                    }
                }
            } else {
                val placement = adUnit.scene
                val requestMsg = "发起广告请求-> $key : $placement"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", requestMsg)
                }
                val adLoader = AdLoader2()
                // listener 分发
                val adEventHandler = NativeAdLogListener(adUnit)
                adEventHandler.placementName = placement
                adEventHandler.nativeListener = listener
                adLoader.failListener = adEventHandler
                adLoader.successListener = adEventHandler
                val applicationContext = context.applicationContext
                if (!adLoader.loading) {
                    // This assigns the same list instance that removeAt(0) shrinks below, so
                    // unitList ends up holding only the fallback units after the first.
                    adLoader.unitList = tempUnitList
                    val firstUnit = if (tempUnitList.isEmpty()) null else tempUnitList.removeAt(0)
                    if (firstUnit != null) {
                        // The loader is marked as loading before it is put in the cache, so a
                        // later call finds it as the in-flight entry.
                        adLoader.loading = true
                        // 加载超时 10 分钟
                        adLoader.handler.postDelayed(adLoader.timeoutRunnable, 600000L)
                        // firstUnit is the same unit as adUnit, so the loader goes into the list
                        // under key before loadUnit starts.
                        AdCache.putNativeAd(firstUnit.key, adLoader, 0L)
                        adLoader.loadUnit(applicationContext, firstUnit, render)
                    }
                }
                if (placement.isNotEmpty()) {
                    Analytics.logEvent("ad_req_placement_and", placement)
                }
            }
        }
    }

    @JvmStatic
    fun loadAdUnits(
        context: ContextWrapper,
        unitList: ArrayList<AdUnit>,
        loadParams: AdLoadParams,
        adLoadListener: u15c4_2?
    ) {
        if (AppFlags.vipEnabled) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "当前用户是vip 不用加载广告")
            }
            return
        }
        // 网络是否可用
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activityNetworkInfo = connectivityManager.activeNetworkInfo
        val available = activityNetworkInfo != null && activityNetworkInfo.isAvailable

        if (!available) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "无网络不加载广告")
            }
            return
        }

        val tempUnitList = ArrayList(unitList)
        if (tempUnitList.size > 1) {
            // Banners sort with UnitComparator(1).
            tempUnitList.sortWith(UnitComparator(1))
        }

        if (tempUnitList.isEmpty()) {
            return
        }

        val adUnit = tempUnitList[0]

        val adCacheEntry = AdCache.takeShownAd(adUnit.key)
        if (adCacheEntry != null) {
            // The loader is cast to HybridBannerLoader, so an entry of another loader type throws
            // ClassCastException.
            val adHolder1 = adCacheEntry.loader as HybridBannerLoader
            if (adHolder1.loading) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "上一次广告正在加载中 .... 所以不加载广告")
                }
                // 上次广告正在加载中 ..... 替换一下监听者就行
                val handler = adHolder1.failListener
                // Same listener swap as loadAds, but through the AdLogListener that holds the
                // native-style listener.
                if (handler is AdLogListener) {
                    handler.nativeListener = adLoadListener
                }
                return
            }

            // Unlike loadAds, a valid loaded banner is not reported to the listener; the method
            // just returns.
            if (adCacheEntry.isValid() && adHolder1.loaded) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "上一次缓存的广告还在有效期内 所以不加载广告")
                }
                return
            }
        }

        val requestMsg = "发起广告请求-> ${adUnit.key} : ${adUnit.scene}"
        if (DebugFlags.kLogEnable) {
            Log.i("iplayer_lite", requestMsg)
        }
        val adHolder = HybridBannerLoader()
        // listener 分发

        val adEventHandler = AdLogListener(adUnit)
        val placementName = adUnit.scene
        adEventHandler.placementName = placementName
        adEventHandler.nativeListener = adLoadListener
        adHolder.failListener = adEventHandler
        adHolder.successListener = adEventHandler
        if (!adHolder.loading) {
            // Same aliasing as in loadNativeList: after removeAt(0), unitList holds only the
            // remaining fallback units.
            adHolder.unitList = tempUnitList
            val firstUnit = if (tempUnitList.isEmpty()) null else tempUnitList.removeAt(0)
            if (firstUnit != null) {
                adHolder.loading = true
                // 加载超时 10 分钟
                adHolder.handler.postDelayed(adHolder.timeoutRunnable, 600000L)
                val currentTime = System.currentTimeMillis()
                // Registered before loading begins, so a repeat call while the load runs finds
                // loading set and only swaps the listener.
                AdCache.mShownAds[firstUnit.key] = AdCacheEntry(adHolder, currentTime, currentTime)
                adHolder.loadUnit(context.applicationContext, firstUnit, loadParams)
            }
        }

        if (placementName.isNotEmpty()) {
            Analytics.logEvent("ad_req_placement_and", placementName)
        }
    }

    @JvmStatic
    fun loadOpenAd(placement: String, adLoadListener: AdEventListener?) {
        val params = AdManager2.fetchPlacementAdList(
            "Open",
            placement,
            PlacementRule(10)
        )

        // params?.size prints null when no placement list was returned.
        val msg = "open ad request sdk $isInitialized config : ${params?.size}"
        if (DebugFlags.kLogEnable) {
            Log.i("iplayer_lite", msg)
        }
        params?.let {
            loadAds(
                currentContext(),
                it, adLoadListener
            )
        }
    }

    @JvmStatic
    fun isMaxShowCountReached(): Boolean {
        val dailyLimit = AdManager2.adConfig?.mTotalShowCount ?: 100
        return dailyLimit <= AdDailyLimit.todayLimit
    }

    @JvmStatic
    fun canShowAd(name: String): Boolean {
        val curTime = System.currentTimeMillis()
        val lastCheckday = AdDailyLimit.lastCheckday
        // 该位置上次的时间
        val todayCount = AdDailyLimit.lastShowTimes[name] ?: 0L

        val config = AdManager2.adConfig
        // For "download", a zero or missing downloadInterval falls back to mSameInterval, then to
        // 60. Example: downloadInterval 0 with mSameInterval 30 gives 30.
        val adInterval: Int = if (name == "download") {
            val downloadInterval = config?.downloadInterval ?: 0
            // 没有配置下载间隔时使用同类型间隔
            if (downloadInterval == 0) {
                AdManager2.adConfig?.mSameInterval ?: 60
            } else {
                downloadInterval
            }
        } else {
            config?.mSameInterval ?: 60
        }
        AdManager2.adConfig?.differentInterval
        // Integer division truncates, so 59.9 s counts as 59.
        val timeGap = (curTime - lastCheckday) / 1000
        // The download-only check runs only when lastCheckday equals the stored time for this
        // name. Every other case must pass both differentInterval and mSameInterval. Example:
        // differentInterval 60 with 45 s elapsed returns false.
        if (lastCheckday == todayCount && name == "download") {
            // 判断下载广告
            if (timeGap < adInterval) {
                val msg = "下载广告位置小于间隔时间${adInterval} $timeGap"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
                return false
            }
        } else {
            val differentInterval = AdManager2.adConfig?.differentInterval ?: 60
            if (timeGap < differentInterval) {
                val msg = "广告展示小于冷却时间 diff $timeGap"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
                return false
            }

            val lastShowTime = AdDailyLimit.lastShowTimes[name] ?: 0L
            // A name never shown uses 0, so the gap is huge and this check passes.
            val showTimeGap = (curTime - lastShowTime) / 1000

            // 同类型广告间隔
            val sameInterval = AdManager2.adConfig?.mSameInterval ?: 60
            if (showTimeGap < sameInterval) {
                val msg = "广告展示小于冷却时间 same $showTimeGap"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun loadBannerHome(name: String) {
        AdManager2.fetchPlacementAdList(
            "bannerHome",
            name,
            PlacementRule(12)
        )?.let {
            loadAdUnits(currentContext(), it, HomeBannerRender(), null)
        }
    }

    fun loadDownloadAd(name: String) {
        AdManager2.fetchPlacementAdList(
            "download",
            name,
            PlacementRule(8)
        )?.let {
            loadAds(currentContext(), it, null)
        }
    }

    /**
     * Returns true only when showAdInternal produced a holder, either the primary ad or the
     * "twoAd" fallback.
     */
    fun showDownloadAd(
        activity: Activity,
        sceneInfo: AdRequest2,
        adCallback: AdCallback?
    ): Boolean {
        // 下载广告
        return showAdInternal(activity, "download", sceneInfo, adCallback) != null
    }

    fun showPlayEndAd(
        activity: Activity,
        sceneInfo: AdRequest2
    ): Boolean {
        // 播放结束广告
        return showAdInternal(activity, "playEnd", sceneInfo, null) != null
    }

    /**
     * Checks run in this order: VIP, network, daily cap, then canShowAd. Only when all pass does
     * it try the cached ad for name, wrapping the callback in a ForwardingAdListener. If that
     * fails, it tries the "twoAd" slot. Returns the shown holder or null.
     */
    fun showAdInternal(
        activity: Activity,
        name: String,
        sceneInfo: AdRequest2,
        adCallback: AdCallback?
    ): AdHolder? {
        var canShow: Boolean = false
        if (AppFlags.vipEnabled) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "当前用户是vip 不展示广告")
            }
        } else {
            // 无网络
            // 网络是否可用
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activityNetworkInfo = connectivityManager.activeNetworkInfo
            val available = activityNetworkInfo != null && activityNetworkInfo.isAvailable
            if (!available) {
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", "无网络不展示广告")
                }
            } else if (isMaxShowCountReached()) {
                val msg = "广告播放次数达到了最大值 ${AdDailyLimit.todayLimit}"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
            } else {
                canShow = canShowAd(name)
            }
        }
        if (!canShow) {
            return null
        }

        // 拦截 关闭事件
        val action = arrayOfNulls<Runnable>(1)
        val adLoadListener = ForwardingAdListener(adCallback)
        adLoadListener.closeAction = {
            action[0]?.run()
        }
        val adHolder = showCachedAd(activity, name, sceneInfo, adLoadListener)
        if (adHolder == null) {
            // 展示失败..
            if (DebugFlags.kLogEnable) {
                Log.e("iplayer_lite", "lpad showTwiceAdCommon 1 failed")
            }
            if (DebugFlags.kLogEnable) {
                Log.e("iplayer_lite", "lpad showTheSecondOneAd")
            }
            // The fallback receives the plain adCallback and no close task. Its result is returned,
            // so callers know whether an ad shows.
            return showCachedAd(activity, "twoAd", sceneInfo, adCallback)
        } else {
            val displayType = adHolder.adUnit?.type ?: ""
            // The comparison ignores case. Reward units get no close task; a null type becomes ""
            // and does get one.
            if (!"Reward".equals(displayType, true)) {
                action[0] = CloseActionTask(24, activity, sceneInfo)
            }
        }
        return adHolder
    }

    fun showCachedAd(
        activity: Activity,
        name: String,
        sceneInfo: AdRequest2,
        adLoadListener: AdEventListener?
    ): AdHolder? {
        val requestMsg = "广告展示请求 $name ${sceneInfo.placement}"
        if (DebugFlags.kLogEnable) {
            Log.i("iplayer_lite", requestMsg)
        }

        val placementInfo = sceneInfo.placement
        val adsPosition = if (name == "twoAd") 2 else 1
        Analytics.logEventWithExtras(
            "ad_need_show_and",
            LinkExtrasAction(placementInfo, name, adsPosition)
        )

        var adHolder: AdHolder? = null
        // The lookup uses the ad name, while loadAds stores entries under the top unit's key.
        val adCacheEntry = AdCache.getCachedAd(name)
        if (adCacheEntry == null) {
            val msg = "展示广告失败 没有缓存广告 $name"
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", msg)
            }
        } else {
            val adHolder1 = adCacheEntry.loader as AdHolder
            if (!adHolder1.isReady()) {
                val msg = "展示广告失败 广告正在加载中 $name"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
            } else if (!adCacheEntry.isValid()) {
                // 缓存失效
                val msg = "展示广告失败 缓存广告已过期  $name"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
            } else {
                // 展示播放
                // 分发器
                val adEventHandler = adHolder1.adLoaderListener
                if (adEventHandler is AdEventHandler) {
                    adEventHandler.placementInfo = sceneInfo
                    // A null listener leaves the wrapper's existing listener in place, which is
                    // how the fallback path with a null adCallback keeps the earlier target.
                    if (adLoadListener != null) {
                        adEventHandler.adLoadListener = adLoadListener
                    }
                }

                // The entry is removed right after show is called, whatever happens inside show.
                adHolder1.show(activity)
                AdCache.removeCachedAd(name)

                adHolder = adHolder1
            }
        }

        if (adHolder != null) {
            Analytics.logEventWithExtras(
                "ad_show_placement_and",
                ChannelActionLambda(sceneInfo, name, adsPosition, 2)
            )
        } else {
            Analytics.logEventWithExtras(
                "ad_show_fail_and",
                AdParamsBuilder(name, adsPosition)
            )
        }

        // A reload happens only on failure; after a successful show the slot is simply left empty
        // here.
        if (adHolder == null) {
            val msg = "播放广告失败 尝试一次加载广告 $name"
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", msg)
            }
            // 展示失败....
            loadByName(name, sceneInfo.placement)
        }

        return adHolder
    }

    /**
     * Moves the cached banner's view into container. Unlike showCachedAd, it always calls
     * loadByName afterwards, shown or not, so the next banner is requested at once.
     */
    fun showBannerAd(container: FrameLayout, name: String, request: AdRequest2): Boolean {
        var result = false

        if (AppFlags.vipEnabled) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "当前用户是vip 不展示广告")
            }
            return false
        }

        // 网络是否可用
        val connectivityManager =
            container.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activityNetworkInfo = connectivityManager.activeNetworkInfo
        val available = activityNetworkInfo != null && activityNetworkInfo.isAvailable

        if (!available) {
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", "无网络不展示广告")
            }
            return false
        }

        val requestMsg = "广告展示请求 $name ${request.placement}"
        if (DebugFlags.kLogEnable) {
            Log.i("iplayer_lite", requestMsg)
        }

        val placementInfo = request.placement
        // Only a non-empty placement is logged, as a plain event without the extras showCachedAd
        // sends.
        if (placementInfo.isNotEmpty()) {
            Analytics.logEvent(
                "ad_need_show_and",
                placementInfo
            )
        }

        var adHolder: HybridBannerLoader? = null
        val adCacheEntry = AdCache.takeShownAd(name)
        if (adCacheEntry == null) {
            val msg = "展示广告失败 没有缓存广告 $name"
            if (DebugFlags.kLogEnable) {
                Log.i("iplayer_lite", msg)
            }
        } else {
            val adHolder1 = adCacheEntry.loader as HybridBannerLoader
            if (!adHolder1.loaded) {
                val msg = "展示广告失败 广告正在加载中 $name"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
            } else if (!adCacheEntry.isValid()) {
                // 缓存失效
                val msg = "展示广告失败 缓存广告已过期  $name"
                if (DebugFlags.kLogEnable) {
                    Log.i("iplayer_lite", msg)
                }
            } else {
                // 展示播放
                // 分发器
                val adEventHandler = adHolder1.failListener
                if (adEventHandler is AdLogListener) {
                    adEventHandler.placementInfo = request
                }
                // Any existing views are cleared before the new banner is attached.
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                val currentBanner = adHolder1.currentBanner
                currentBanner?.attachTo(container)
                // Clearing the reference keeps the same banner view from being attached a second
                // time.
                adHolder1.currentBanner = null

                // Removing the entry lets the following loadByName start a fresh load instead of
                // meeting the cached loader.
                AdCache.mShownAds.remove(name)
                adHolder = adHolder1
            }
        }

        result = adHolder != null

        val resultMsg = "showHybridBannerOrLoad : $result"
        if (DebugFlags.kLogEnable) {
            Log.i("iplayer_lite", resultMsg)
        }

        loadByName(name, request.placement)

        return result
    }

    fun loadTwoAd(name: String) {
        // The "twoAd" list is fetched only when AppPrefs.sharePcode is non-empty; otherwise
        // nothing loads.
        var adList: ArrayList<AdUnit>? = null

        if (AppPrefs.sharePcode.isNotEmpty()) {
            adList = AdManager2.fetchPlacementAdList(
                "twoAd",
                name,
                PlacementRule(11)
            )
        }

        adList?.let {
            loadAds(currentContext(), it, null)
        }
    }

    fun loadPlayEndAd(name: String) {
        AdManager2.fetchPlacementAdList(
            "playEnd",
            name,
            PlacementRule(6)
        )?.let {
            loadAds(currentContext(), it, null)
        }
    }

    /**
     * Maps an ad name to its loader. Names not listed are ignored, and the native loaders are
     * started with no listener.
     */
    fun loadByName(name: String, placementName: String) {
        when (name) {
            "Open" -> {
                loadOpenAd(placementName, null)
            }

            "playEnd" -> {
                loadPlayEndAd(placementName)
            }

            "twoAd" -> {
                loadTwoAd(placementName)
            }

            "download" -> {
                loadDownloadAd(placementName)
            }

            "bannerHome" -> {
                loadBannerHome(placementName)
            }

            "nativeList" -> {
                loadNativeList(placementName, null)
            }

            "nativePlay" -> {
                loadNativePlay(placementName, null)
            }
        }
    }
}
