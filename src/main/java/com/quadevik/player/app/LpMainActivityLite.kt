/*
 * Shows the main screen: a home fragment inside a drawer layout, with the drawer menu's rows wired
 * to click actions and the installed version name filled in. initView calls initSdk, builds the
 * layout, sets mainReady, registers apiCallback with the download queue, logs an event when the
 * user-attribute type changes, and registers a settings receiver. onDestroy removes that listener
 * and that receiver again. onResume measures the player cache once per controller and refreshes
 * purchases and products. onCreate runs two hooks before super.onCreate and then asks for updated
 * consent information.
 */
package com.quadevik.player.app

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.billing.PremiumBilling
import app.billing.PurchasesResponseHandler
import app.core3.AppCallbackHub
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.quadevik.player.app.base.EmptyMvpActivity
import com.lite.tera.iplayerbox.R
import consumers.CallbackConsumer
import app.core.Analytics
import app.core.registerReceiver2
import app.core.setThrottledClickListener
import app.core.unregisterReceiver2
import app.databinding.DrawerFrameBinding
import app.download2.DownloadQueue
import app.download2.downloadHelper
import home.DrawerMenuController
import app.home.HomeFragment
import home.MenuClickAction
import home.MenuDialog
import home.MenuItemAction
import mainpage.ActivityHolder
import mainpage.ApiCallback
import mainpage.ConsentHelper
import mainpage.DrawerStateListener
import mapping.CallbackMapper
import menu.ControllerCallback
import app.prefs.AppPrefs
import io.reactivex.rxjava3.core.Observable
import java.io.File
import u12b.ueduec.bi
import u12bi.uefi.pk

class LpMainActivityLite : EmptyMvpActivity() {
    companion object {
        /**
         * Set to true at the end of menu wiring in initView and never reset here; PushAct reads it
         * to decide whether to start this activity first.
         */
        @JvmStatic
        var mainReady = false
    }

    /**
     * Used as DrawerFrameBinding; its root is the DrawerLayout that becomes the content view.
     */
    val drawerBinding by lazy(ActivityHolder(this, 0))
    /**
     * Used as DrawerMenuController, which supplies the menu binding, the dialog, the context and
     * the sizeRequested flag read in onResume.
     */
    private val privacyController by lazy(ActivityHolder(this, 1))

    private val mainFragment by lazy(com.ironsource.mediationsdk.u1d4d_2(7))

    private val dismissListener = ActivityHolder(this, 2)

    private val settingsReceiver = com.facebook.internal.u1bc7_2(this, 6)
    /**
     * The same instance is added to the download listeners in initView and removed in onDestroy,
     * so the removal matches the registration.
     */
    private val apiCallback = ApiCallback(this)

    override fun initData() {

    }

    override fun initView() {
        initSdk()
        val binding = drawerBinding as DrawerFrameBinding
        setContentView(binding.root)

        // replace keeps a single fragment in the container even if this runs again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lite_container, mainFragment as HomeFragment)
            .commit()

        val controller = privacyController as DrawerMenuController
        val menu = controller.menuBinding
        (menu.Ἦ as ScrollView).setOnClickListener(io.bidmachine.rendering.internal.view.privacy.u430_2(2))
        val layoutGdpr = menu.ᾳ as FrameLayout
        layoutGdpr.setThrottledClickListener(MenuClickAction(controller, 0))
        // Stays empty if the package lookup throws or versionName is null, so the TextView then
        // shows blank text.
        var versionName = ""
        val context = controller.context
        try {
            val packageName = context.packageName
            val name = context.packageManager.getPackageInfo(packageName, 0).versionName
            if (name != null) {
                versionName = name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (menu.ᣦ as TextView).text = versionName
        val layoutPp = menu.ಗ as FrameLayout
        layoutPp.setThrottledClickListener(MenuClickAction(controller, 1))
        val layoutTs = menu.Ὼ as FrameLayout
        layoutTs.setThrottledClickListener(MenuClickAction(controller, 2))
        val layoutFeedback = menu.ᯇ as FrameLayout
        layoutFeedback.setThrottledClickListener(MenuClickAction(controller, 3))
        (menu.а as FrameLayout).setOnClickListener(io.bidmachine.rendering.internal.view.privacy.u430_2(2))
        val layoutCache = menu.ᵍ as FrameLayout
        layoutCache.setThrottledClickListener(MenuClickAction(controller, 4))
        val layoutVideo = menu.ആ as FrameLayout
        layoutVideo.setThrottledClickListener(MenuClickAction(controller, 5))
        // Both actions are set on the value of the same Lazy, so they land on one MenuDialog
        // instance.
        val dialog = controller.dialog
        (dialog.value as MenuDialog).confirmAction = MenuItemAction(controller, 2)
        (dialog.value as MenuDialog).closeAction = com.ironsource.sdk.controller.u1bc7_2(controller, 9)

        mainReady = true

        // Locked closed, so the drawer cannot be opened by swiping.
        binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.root.addDrawerListener(DrawerStateListener(this))

        // Registers once for download updates and delivers the current state right away.
        val downloadHelper = DownloadQueue.downloadHelper
        val listeners = downloadHelper.listeners
        // The contains check stops a second registration if initView runs again.
        if (!listeners.contains(apiCallback)) {
            listeners.add(apiCallback)
        }
        // Pushes the current download state at once instead of waiting for the next change.
        apiCallback.onUpdate(downloadHelper.current)

        // VIP wins over the update link: vipEnable true gives 3 whatever updateLink holds;
        // vipEnable false with a non-empty updateLink gives 2; otherwise 1.
        val indType = if (AppPrefs.vipEnable) {
            3
        } else if (AppPrefs.updateLink.isNotEmpty()) {
            2
        } else {
            1
        }

        // Logs only on a change: with lastUserAttr 2 and indType 2 nothing is logged; if indType
        // becomes 3, lastUserAttr is stored as 3 and expose_buy_and is logged.
        if (indType != AppPrefs.lastUserAttr) {
            AppPrefs.lastUserAttr = indType
            when (indType) {
                1 -> {
                    Analytics.logEvent("expose_nature_and", null)
                }
                2 -> {
                    Analytics.logEvent("expose_web_and", null)
                }
                else -> {
                    Analytics.logEvent("expose_buy_and", null)
                }
            }
        }

        val f = IntentFilter("rv_action_open_settings")
        // Unregistered in onDestroy with the same receiver instance.
        registerReceiver2(settingsReceiver, f)
    }

    override fun onResume() {
        super.onResume()

        val controller = privacyController as DrawerMenuController
        // Measures the player cache only once per controller.
        if (!controller.sizeRequested) {
            // The flag is set before the work starts, so later resumes skip it even while the
            // first measurement is still running.
            controller.sizeRequested = true
            val callback = ControllerCallback(controller, 15)
            val context = controller.context
            val path = context.cacheDir.absolutePath + File.separator + "exo"
            val source = Observable.just(File(path))
            val mapper = CallbackMapper(callback, 17)
            // The mapper runs on an IO thread and the consumer gets its result on the main thread.
            val scheduled = source.map(mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val consumer = CallbackConsumer(callback, 18)
            scheduled.subscribe(consumer)
        }

        // Purchases are queried only once the billing client reports ready.
        if (PremiumBilling.client().isReady()) {
            val client = PremiumBilling.client()
            val listener = com.moloco.sdk.internal.u1d4d_2(client, false)
            client.queryPurchases("inapp", PurchasesResponseHandler(listener, 0))
        }

        // Reloads the products when no query is pending and the list is incomplete.
        val query = PremiumBilling.productQuery
        // Reloads when there is no query, or when the last one has both started and completed, and
        // the product count is not 3; for example a completed query that left 2 products triggers
        // a reload.
        if ((query == null || query.started && query.completed) && PremiumBilling.products.size != 3) {
            PremiumBilling.loadProducts()
        }
    }

    override fun onBackPressed() {
        // Back sends the task to the background instead of finishing this activity.
        moveTaskToBack(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are also forwarded to the home fragment, which may have made the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (mainFragment as HomeFragment).onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (mainFragment as HomeFragment).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These two calls run before super.onCreate.
        pk.process(this);
        bi.b(this);
        super.onCreate(savedInstanceState)
        val gdpr = ConsentHelper.instance(this)
        val initListener = AppCallbackHub(7)
        val debugSettings = ConsentDebugSettings
            .Builder(this)
            .build()
        val params = ConsentRequestParameters
            .Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        // The same initListener is used for the success callback and for the failure callback.
        gdpr.consentInformation.requestConsentInfoUpdate(
            this,
            params,
            io.bidmachine.media3.exoplayer.source.u1bc7_2(gdpr, this, initListener),
            AppCallbackHub(initListener)
        )
    }

    override fun onDestroy() {
        DownloadQueue.downloadHelper.listeners.remove(apiCallback)
        unregisterReceiver2(settingsReceiver)
        super.onDestroy()
    }
}
