/*
 * Full-screen activity that shows one ad, handed over through the companion field pendingAd, and
 * then runs a per-second countdown. onCreate takes pendingAd and clears it, so each ad is used by
 * one activity instance; with no ad it finishes at once. The ad's receiver fills the ad container
 * and both close buttons start hidden. A ticker on the computation scheduler sends the seconds
 * left to a ReportAdapter on the main thread. Back presses are ignored while currentAd is set, and
 * onDestroy disposes the ticker.
 */
package com.quadevik.player.ad

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import adholder.CountdownHolder
import app.crash.report.ReportAdapter
import adui.CloseClickListener
import adunit.AdUnit
import app.databinding.CardImageBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import listeners.AdEventCallback
import java.util.concurrent.TimeUnit

class CustomRenderActivity : AppCompatActivity() {
    val binding: CardImageBinding by lazy { androidx.activity.u1fb3_2(this, 22).invoke() as CardImageBinding }
    var currentAd: CountdownHolder? = null
    var adSubscription: Disposable? = null
    var countdown = 3

    companion object {
        var pendingAd: CountdownHolder? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        currentAd = pendingAd
        pendingAd = null
        // The lambda runs only when currentAd is null. Its return leaves onCreate right after
        // finish(), so no exception is thrown.
        val ad = requireNotNull(currentAd) {
            finish()
            return
        }

        ad.onCover = AdEventCallback(4, this, ad)

        (binding).apply {
            ivCloseLeft.isGone = true
            ivCloseRight.isGone = true
            ivCloseLeft.setOnClickListener(CloseClickListener(this@CustomRenderActivity, 0))
            ivCloseRight.setOnClickListener(CloseClickListener(this@CustomRenderActivity, 1))
        }

        (ad.receiver as (FrameLayout) -> Unit).invoke(binding.adContainer)

        // Negative values fall back to 1 second, zero to the default of 3
        var seconds = (ad.kind as AdUnit).countdown
        if (seconds < 0) {
            seconds = 1
        } else if (seconds == 0) {
            seconds = 3
        }
        countdown = seconds

        val ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
        // With countdown 3, take(4) lets interval values 0 to 3 through. The first arrives after
        // one second, and the stream completes after the fourth.
        val count = countdown + 1L
        // Each tick shows the seconds left: countdown, countdown - 1, ..., 0.
        val stream = ticks.take(count).map { countdown - it }.observeOn(AndroidSchedulers.mainThread())
        val observer = stream.subscribe(ReportAdapter(this, ad))
        adSubscription = observer
    }

    override fun onBackPressed() {
        if (currentAd == null) super.onBackPressed()
    }

    override fun onDestroy() {
        adSubscription?.dispose()
        adSubscription = null
        super.onDestroy()
    }
}
