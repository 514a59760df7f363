package com.applovin.mediation.nativeAds

import app.player.AccelerateLoadingController as AccelerateEntry
import app.core.Analytics as EventLogger
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.quadevik.player.ad.platform.LiteAdActivity
import com.quadevik.player.app.act.channel.LpUserChannelActivityLite
import com.quadevik.player.app.act.subs.SubsOpenParams
import com.quadevik.player.app.db.AppDatabase_Impl
import app.ui.control.BrowserNavViews as SearchBarBinding
import android.app.Dialog as CancelableDialog
import app.download.ClickAction
import app.download.LocalVideoPanel as TabSwitcher
import app.home.EmptyStateController
import app.home.TopMenuController
import com.quadevik.player.app.act.subs.LpSubsManagerActivityLite
import model.DownloadItem
import app.browser.SearchController as SearchHeader
import launcher.SubsLauncher
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Click listener whose action is chosen by [ᔢ] and applied to the captured object [ℑ].
 */
class u1f2e_2(
    @JvmField val ℑ: Any?,
    @JvmField val ᔢ: Int,
) : View.OnClickListener {

    /**
     * Each ᔢ value fixes what ℑ must be; a mismatch throws ClassCastException on click. Any value
     * outside 0–28 takes the final branch and cancels ℑ as a CancelableDialog.
     */
    override fun onClick(view: View) {
        val target = ℑ
        when (ᔢ) {
            14 -> (target as TabSwitcher).playVideo(0)
            16 -> {
                val activity = target as LiteAdActivity
                // Ad views are removed before the activity finishes.
                activity.getBinding().adContainer.removeAllViews()
                activity.finish()
            }
            17 -> {
                val action = (target as EmptyStateController).pendingAction
                action?.invoke()
            }
            18 -> {
                val activity = (target as TopMenuController).fragment.getSafeActivity()
                if (activity != null) {
                    activity.startActivity(android.content.Intent(activity, LpSubsManagerActivityLite::class.java).putExtra("open_params", SubsOpenParams("", "home", true)))
                }
            }
            19 -> (target as ClickAction).invoke()
            25 -> (target as LpUserChannelActivityLite).onBackPressed()
            26 -> {
                // Falls back to an empty plan id when there is no user, subscription or plan id.
                var planId = ""
                // A null activity means nothing opens and no event is logged.
                val activity = (target as AccelerateEntry).actProvider.invoke() as Activity?
                if (activity != null) {
                    SubsLauncher.open(activity, SubsOpenParams(planId, "accelerate", true))
                    EventLogger.logEvent("premium_click_accelerate", null)
                }
            }
            27 -> ((target as SearchBarBinding).etContent as EditText).setText("")
            28 -> {
                // Opens the search input and shows the soft keyboard.
                val searchHeader = target as SearchHeader
                val binding = searchHeader.binding
                val layoutInput: View = binding.layoutInput as FrameLayout
                // Acts only while the input is hidden, so repeated clicks while it is open do
                // nothing.
                if (layoutInput.visibility != View.VISIBLE) {
                    layoutInput.visibility = View.VISIBLE
                    val ivDuckduck: View = binding.ivDuckduck as ImageView
                    ivDuckduck.visibility = View.GONE
                    val flSearch: View = binding.flSearch as FrameLayout
                    flSearch.visibility = View.GONE
                    val etContent = binding.etContent as EditText
                    etContent.requestFocus()
                    etContent.setText("")
                    val context = searchHeader.actProvider.fragment.getSafeActivity()
                    if (context != null) {
                        // The second requestFocus follows making the view focusable; a view that
                        // cannot take focus ignores the request.
                        etContent.isFocusable = true
                        etContent.isFocusableInTouchMode = true
                        etContent.requestFocus()
                        // A failure to show the keyboard is printed and swallowed, and the input
                        // stays visible.
                        try {
                            val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            (systemService as InputMethodManager).showSoftInput(etContent, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 20, 21, 22, 23, 24 -> throw UnsupportedOperationException("library internals, see u1f2e_2Internals.kt")
            else -> (target as CancelableDialog).cancel()
        }
    }
}
