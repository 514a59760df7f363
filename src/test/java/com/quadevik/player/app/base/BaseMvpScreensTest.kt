/*
 * Robolectric tests of the BaseMvpActivity and BaseMvpFragment bases. Minimal Model, Presenter,
 * Screen and Page classes only record what the bases call. Presenter logs each ణ and ᕒ call
 * together with whether ᣦ() was non-null at that moment. This lets the tests check where wiring
 * and detaching fall in the activity and fragment lifecycles.
 */
package com.quadevik.player.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.u1d4d_2
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.ApiClient
import ui.BaseMvpFragment
import ui.BaseView

@RunWith(RobolectricTestRunner::class)
class BaseMvpScreensTest {
    class Model : ApiClient

    class Presenter : u1d4d_2(1) {
        val calls = ArrayList<String>()
        override fun ణ() { calls += "start:" + (ᣦ() != null) }
        override fun ᕒ() { calls += "stop:" + (ᣦ() != null) }
    }

    /**
     * Appends a step for each base callback, so the test sees their order.
     */
    class Screen : BaseMvpActivity<Model, BaseView, Presenter>(), BaseView {
        val steps = ArrayList<String>()
        val model = Model()
        override fun createPresenter() = Presenter().also { steps += "presenter" }
        override fun createModel() = model
        override fun createView(): BaseView = this
        override fun initView() { steps += "initView" }
        override fun initData() { steps += "initData" }
    }

    class Page : BaseMvpFragment<Model, BaseView, Presenter>(), BaseView {
        val m = Model()
        val p = Presenter()
        override fun getModel() = m
        override fun getMvpView(): BaseView = this
        override fun createPresenter() = p
        override fun createView(inflater: LayoutInflater): View = FrameLayout(inflater.context)
    }

    @Test
    fun activityWiresPresenterBeforeInitViewAndDetachesItOnDestroy() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        val presenter = screen.presenter as Presenter
        // The presenter must exist before initView and initData run.
        assertEquals(listOf("presenter", "initView", "initData"), screen.steps)
        // ణ ran once during setup, while ᣦ() was non-null.
        assertEquals(listOf("start:true"), presenter.calls)
        assertSame(screen.model, presenter.ᵍ)
        assertSame(screen, presenter.ᣦ())

        // After the save, the key put beforehand is gone, so the screen's save step empties the
        // bundle it is given.
        val state = Bundle().apply { putString("kept", "no") }
        controller.saveInstanceState(state)
        assertFalse(state.containsKey("kept"))

        controller.pause().stop().destroy()
        // Destroy must leave а null and call ᕒ only after ᣦ() already returns null.
        assertNull(presenter.а)
        assertEquals(listOf("start:true", "stop:false"), presenter.calls)
    }

    @Test
    fun fragmentWiresPresenterOnAttachAndDetachesItOnDetach() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        // commitNow attaches the fragment synchronously, so the checks below see the wiring at
        // once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertSame(page.m, page.p.ᵍ)
        assertSame(page, page.p.ᣦ())
        assertEquals(listOf("start:true"), page.p.calls)

        // Removing the fragment detaches it the same way destroy does for the activity.
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
        assertNull(page.p.а)
        assertEquals(listOf("start:true", "stop:false"), page.p.calls)
    }
}
