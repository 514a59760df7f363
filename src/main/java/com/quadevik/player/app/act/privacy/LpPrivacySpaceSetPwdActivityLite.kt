/*
 * Runs a numeric-keypad password screen whose behaviour depends on the integer mode. Modes 0 and 2
 * set a password, mode 1 unlocks the privacy list, and mode 3 checks the old password before a
 * reset. initView adapts texts and visibility to the mode, and initData wires the back, skip and
 * forgot-password clicks and the input's result listener. onPasswordEntered stores a password of
 * at least four digits, and verifyPassword compares entries against that stored string. Delayed
 * actions are posted to handler after a success or a mismatch.
 */
package com.quadevik.player.app.act.privacy

import android.content.Intent
import android.graphics.Color
import androidx.core.view.isVisible
import com.quadevik.player.app.base.EmptyMvpActivity
import com.ironsource.sdk.controller.u1bc7_2
import com.lite.tera.iplayerbox.R
import app.databinding.UnlockCardBinding
import app.core.setThrottledClickListener
import app.core.startActivity
import app.prefs.AppPrefs
import privacyspace.PwdClickAction
import privacyspace.PwdDelayedAction
import privacyspace.PwdLazyValue

class LpPrivacySpaceSetPwdActivityLite
    : EmptyMvpActivity() {

    private val bindingLazy = lazy(PwdLazyValue(this, 0))

    // Evaluated once. getMode reads it as a Number, so any numeric type works; values outside 0 to
    // 3 keep the layout's defaults.
    private val modeLazy = lazy(PwdLazyValue(this, 1))

    // Stays 0 until the first correct entry in mode 3 sets it to 1. After that, verifyPassword
    // takes no further branch on a correct entry.
    var resetState = 0

    override fun initView() {
        initSdk()
        setContentView(getBinding().root)
        getBinding().run {
            when (getMode()) {
                0 -> {
                    tvFunDesc.isVisible = true
                    tvSkip.isVisible = true
                }

                1 -> {
                    tvTitle.setText(R.string.t_please_enter_the_password)
                    tvAlertInfo.setText(R.string.t_enter_error_pwd_hint)
                    // The error text and colour are set here but stay hidden until a mismatch in
                    // verifyPassword makes them visible.
                    tvAlertInfo.setTextColor(Color.parseColor("#FB694F"))
                    tvAlertInfo.isVisible = false
                    tvForgotPwd.isVisible = true
                }

                2 -> {
                    tvTitle.setText(R.string.t_reset_pwd)
                    tvFunDesc.isVisible = true
                }

                3 -> {
                    tvTitle.setText(R.string.t_please_enter_the_password)
                    tvAlertInfo.setText(R.string.t_enter_error_pwd_hint)
                    tvAlertInfo.setTextColor(Color.parseColor("#FB694F"))
                    tvAlertInfo.isVisible = false
                    tvForgotPwd.isVisible = true
                }
            }
        }
    }

    override fun initData() {
        getBinding().run {
            ivBack.setThrottledClickListener(PwdClickAction(this@LpPrivacySpaceSetPwdActivityLite, 0))
            tvSkip.setThrottledClickListener(PwdClickAction(this@LpPrivacySpaceSetPwdActivityLite, 1))
            val resultListener = u1bc7_2(this@LpPrivacySpaceSetPwdActivityLite, 25)
            input.setOnResultListener(resultListener)
            tvForgotPwd.setThrottledClickListener(PwdClickAction(this@LpPrivacySpaceSetPwdActivityLite, 2))
        }
    }

    fun onPasswordEntered(password: MutableList<Int>) {
        // Fewer than four digits, for example [1, 2, 3], are rejected: the callback is invoked and
        // nothing is stored.
        if (password.size < 4) {
            getBinding().apply {
                tvAlertInfo.setTextColor(Color.parseColor("#FB694F"))
                input.callback?.invoke()
            }
        } else {
            getBinding().run {
                tvAlertInfo.setTextColor(Color.parseColor("#51D066"))
                tvAlertInfo.setText(R.string.t_set_pwd_suc)
                handler.postDelayed(PwdDelayedAction(this@LpPrivacySpaceSetPwdActivityLite, 0), 1000L)
                // Stored in Kotlin's list toString form, so [1, 2, 3, 4] is saved as "[1, 2, 3,
                // 4]". verifyPassword compares against this same format, so both methods must keep
                // it.
                AppPrefs.personalSpacePwd = password.toString()
                // Input stays disabled while the success action waits its 1000 ms delay.
                input.isEnabled = false
            }
        }
    }

    fun verifyPassword(password: MutableList<Int>) {
        getBinding().run {
            // On a mismatch, the callback is marked dirty and its view redrawn, input is disabled,
            // and the alert is shown. A delayed action runs 2000 ms later.
            if (password.toString() != AppPrefs.personalSpacePwd) {
                input.callback?.let {
                    it.dirty = true
                    it.view.invalidate()
                }
                input.isEnabled = false
                tvAlertInfo.isVisible = true
                handler.postDelayed(PwdDelayedAction(this@LpPrivacySpaceSetPwdActivityLite, 1), 2000L)
            } else if (getMode() == 1) {
                // Finishing after the start keeps a back press from returning to the unlock
                // screen.
                startActivity(
                    LpPrivacyInfoActivityLite::class.java
                )
                finish()
            } else if (getMode() == 3 && resetState == 0) {
                resetState = 1
                tvForgotPwd.isVisible = false
                tvFunDesc.isVisible = true
                tvAlertInfo.isVisible = true
                tvTitle.setText(R.string.t_reset_pwd)
                tvAlertInfo.setText(R.string.t_set_pwd_connect_hint)
                tvAlertInfo.setTextColor(Color.parseColor("#595959"))
                input.callback?.invoke()
            }
        }
    }

    fun getBinding(): UnlockCardBinding = bindingLazy.value as UnlockCardBinding

    fun getMode(): Int {
        return (modeLazy.value as Number).toInt()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // Only RESULT_OK with request code 11 or 12 closes this screen; any other
                    // result leaves it open.
                    11, 12 -> finish()
                }
            }

            else -> {}
        }
    }

}
