/*
 * Presents the security-password form in one of two layouts chosen by mode. In mode 1 the confirm
 * button starts disabled; otherwise it is hidden and the title asks for the security password. A
 * delayed action is posted 300 ms after the content is set. initData attaches a touch listener and
 * a text watcher to the input, and a click action to the confirm button and to each keypad view.
 */
package com.quadevik.player.app.act.privacy

import androidx.core.view.isVisible
import com.applovin.impl.adview.u1bc7_2
import com.quadevik.player.app.base.EmptyMvpActivity
import com.quadevik.player.app.widget.LexendTextView
import com.lite.tera.iplayerbox.R
import common.ActivityClickAction
import app.databinding.SearchFormBinding
import app.core.setThrottledClickListener
import privacyspace.SecurityClickAction
import privacyspace.SecurityDelayedAction
import privacyspace.SecurityLazyValue
import watchers.InputWatcher

class LpPrivacySpaceSetSecurityActivityLite :
    EmptyMvpActivity() {

    private val bindingLazy = lazy(SecurityLazyValue(this, 0))

    /**
     * Compared as a Number against 1; any other value selects the enter-password layout.
     */
    val mode = lazy(SecurityLazyValue(this, 1))

    /**
     * Built once, on first access in initData, by invoking SecurityLazyValue with index 2 and
     * casting its result to an array.
     */
    val keypadViews = lazy { SecurityLazyValue(this, 2)() as Array<LexendTextView> }

    override fun initView() {
        initSdk()
        setContentView(getBinding().root)
        getBinding().run {
            if ((mode.value as Number).toInt() == 1) {
                tvConfirm.isEnabled = false
            } else {
                tvConfirm.isVisible = false
                tvTitle.setText(R.string.t_enter_security_password)
            }
            handler.postDelayed(
                SecurityDelayedAction(this@LpPrivacySpaceSetSecurityActivityLite, 0), 300L
            )
        }
    }

    override fun initData() {
        getBinding().run {
            ivBack.setThrottledClickListener(ActivityClickAction(this@LpPrivacySpaceSetSecurityActivityLite, 11))
            val touchListener = u1bc7_2(5)
            input.setOnTouchListener(touchListener)
            input.addTextChangedListener(
                InputWatcher(this@LpPrivacySpaceSetSecurityActivityLite, 3)
            )

            // The confirm action receives the binding first and the activity second, while the
            // keypad actions below receive them in the reverse order.
            tvConfirm.setThrottledClickListener(SecurityClickAction(this, this@LpPrivacySpaceSetSecurityActivityLite))

            for (view in keypadViews.value as Array<LexendTextView?>) {
                // A null entry in the keypad array throws here, because of the !! operator.
                view!!.setThrottledClickListener(SecurityClickAction(this@LpPrivacySpaceSetSecurityActivityLite, this))
            }
        }
    }

    fun getBinding(): SearchFormBinding = bindingLazy.value as SearchFormBinding
}
