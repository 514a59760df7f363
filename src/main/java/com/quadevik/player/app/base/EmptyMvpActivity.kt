/*
 * Base for screens without MVP parts: all three factories return null, so BaseMvpActivity skips
 * presenter wiring, the post-init presenter call and presenter teardown.
 */
package com.quadevik.player.app.base

import androidx.compose.ui.platform.u1d4d_2
import ui.ApiClient
import ui.BaseView

abstract class EmptyMvpActivity : BaseMvpActivity<ApiClient, BaseView, u1d4d_2>() {
    final override fun createPresenter() : u1d4d_2? {
        return null
    }
    final override fun createModel() : ApiClient? {
        return null
    }
    final override fun createView() : BaseView? {
        return null
    }
}
