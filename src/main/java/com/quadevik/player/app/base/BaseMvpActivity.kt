/*
 * Base activity that wires a model, a view and a presenter together and runs shared window setup.
 * onCreate lets a subclass opt out first; otherwise it makes the status bar transparent, builds
 * the presenter with its model and a weakly held view, calls initView and initData, and then calls
 * the presenter. Both setContentView paths push the content in by the system-bar and cutout
 * insets, using margins. A main-looper handler carries delayed tasks, and onDestroy cancels them
 * together with presenter teardown and receiver unregistration. onResume records the activity for
 * DeepLinkHandler and delivers any pending link once a non-splash screen is showing.
 */
package com.quadevik.player.app.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.u1d4d_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.u1fb3_2
import com.facebook.internal.u1bc7_2
import com.quadevik.player.app.act.LpSplashActivityLite
import app.core.Analytics
import app.core.DeepLinkHandler
import app.core.unregisterReceiver2
import app.dialog.CenteredDialog
import app.ads.SwitchRunnable
import ui.ApiClient
import ui.Analytics as UiAnalytics
import ui.BaseView
import ui.ViewTask
import java.lang.ref.WeakReference

abstract class BaseMvpActivity<M : ApiClient, V : BaseView, P : u1d4d_2> : AppCompatActivity(),
    UiAnalytics {
    /**
     * The main-looper Handler is created on first access through handler, so delayed tasks from
     * onCreate and setContentView run on the UI thread.
     */
    val lazyHandler = lazy { Handler(Looper.getMainLooper()) }
    var mvpPresenter: u1d4d_2? = null
    /** The presenter as screens read it; a screen may narrow it to its own page controller. */
    open val presenter: Any? get() = mvpPresenter
    /**
     * Created by the first showLoading2 call and reused after that; dismissLoading cancels it but
     * keeps the instance.
     */
    var loadingDialog: CenteredDialog? = null
    var lifecycleCallback: u1bc7_2? = null

    abstract fun initView()
    abstract fun initData()

    /**
     * Returning true stops onCreate right after super.onCreate, so no presenter is built and
     * mvpPresenter stays null in onDestroy.
     */
    open fun shouldSkipSetup(): Boolean = false

    fun initSdk() {
        try {
            // Any exception from initialization is swallowed, and the activity keeps running
            // without it.
            Analytics.initialize(this)
        } catch (_: Exception) { }
    }

    open fun onShowLoadingRequested() {
        showLoading2()
    }
    open fun onDialogCancelled() {
        dismissLoading()
    }

    companion object {

        /**
         * Both Analytics check flags are compared with this value, and the delayed tasks are
         * posted only when a flag equals it.
         */
        const val DEFAULT_FLAG = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // subclasses may opt out of the whole setup below
        if (shouldSkipSetup()) return

        enableModernTransparency()
        // The presenter is wired before initView and initData so they can use it; the presenter
        // call after them runs only when a presenter exists.
        initPresenter()
        initView()
        initData()

        mvpPresenter?.ణ()
        if (Analytics.createCheckFlag == DEFAULT_FLAG) {
            // Runs 500 ms after setup; onDestroy removes it if the activity is destroyed first.
            handler.postDelayed(
                SwitchRunnable(this, 13),
                500
            )
        }
    }

    private fun initPresenter() {
        mvpPresenter = createPresenter()
        mvpPresenter?.let { p ->
            p.ᵍ = createModel()
            // The view is held through a WeakReference so the presenter does not keep it alive;
            // onDestroy clears this reference.
            p.а = WeakReference(createView())
        }
    }

    final override fun showLoading2() {
        loadingDialog.let {
            if (it == null) {
                val dialog = CenteredDialog(this, false)
                dialog.show()
                loadingDialog = dialog
            } else {
                it.show()
            }
        }
    }

    fun dismissLoading() {
        loadingDialog?.cancel()
    }

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        try {
            applyWindowSystemBar(this.window.decorView.findViewById(android.R.id.content))
        } catch (_: Exception) { }
    }

    /**
     * Unlike the layout-id overload, this one sets the insets on the passed view itself, and it
     * posts the delayed ViewTask only for a non-null view when contentCheckFlag is 0.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyWindowSystemBar(view)
        if (Analytics.contentCheckFlag == DEFAULT_FLAG) {
            if (view == null) return
            handler.postDelayed(ViewTask(view, 0),
                500
            )
        }
    }

    /**
     * Lets content draw under a transparent status bar; applyWindowSystemBar then moves the
     * content back out by the inset sizes.
     */
    private fun enableModernTransparency() {
        try {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } catch (_: Exception) { }
    }

    fun applyWindowSystemBar(targetView: View?) {
        try {
            if (targetView == null) return

            // Margins come from the system bars and the display cutout together. For example, a
            // 24px status bar and a 48px navigation bar give topMargin 24 and bottomMargin 48. The
            // target's layout params must be MarginLayoutParams.
            val insetsListener = WindowInsetsCompat.Type.displayCutout()
                .let { displayCutoutMask ->
                    WindowInsetsCompat.Type.systemBars() or displayCutoutMask
                }.let { combinedInsetsType ->
                    OnApplyWindowInsetsListener { _, insets: WindowInsetsCompat ->
                        insets.getInsets(combinedInsetsType).let { systemInsets ->
                            targetView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = systemInsets.top
                                bottomMargin = systemInsets.bottom
                                leftMargin = systemInsets.left
                                rightMargin = systemInsets.right
                            }
                        }
                        // Consuming the insets stops them from reaching child views, so the
                        // children are not inset a second time.
                        WindowInsetsCompat.CONSUMED
                    }
                }
            ViewCompat.setOnApplyWindowInsetsListener(targetView, insetsListener)
        } catch (_: Exception) { }
    }

    override fun onResume() {
        super.onResume()
        val currentActivity = WeakReference<Activity>(this)
        DeepLinkHandler.currentActivityRef = currentActivity

        // A pending link is delivered once and then cleared; while an LpSplashActivityLite is
        // resumed, the link stays pending for the next activity.
        if (DeepLinkHandler.pendingLink != null) {
            val activity = currentActivity.get()
            if (activity != null && activity !is LpSplashActivityLite) {
                DeepLinkHandler.pendingLink?.let { link ->
                    u1fb3_2.ѯ(activity, link.linkId, link.platform, 0)
                }
                DeepLinkHandler.pendingLink = null
            }
        }
    }

    // saved state is always discarded
    final override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        mvpPresenter?.let { p ->
            (p.а as WeakReference<*>?)?.clear()
            p.а = null
            p.ᕒ()
        }
        // Cancels every pending delayed task, such as the SwitchRunnable and the ViewTask, so none
        // of them runs after destroy.
        handler.removeCallbacksAndMessages(null)

        lifecycleCallback?.let {
            unregisterReceiver2(it)
        }

        super.onDestroy()
    }

    val handler : Handler
        get() = lazyHandler.value
}
