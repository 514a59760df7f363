/*
 * onCreate takes the pack out of AdPackCache, renders its ad into the container and starts
 * CountdownTask on a new thread with this activity. Removing the pack means a given key can be
 * shown only once. A second launch finds nothing and finishes at once. Closing, by button or by
 * finishing, ends in onDestroy, which tells the pack's listener.
 */
package com.quadevik.player.ad.platform

import ad.host.CountdownTask
import ads.admob.AdPack
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import host.AdPackCache

/**
 * Shows the native ad of the AdPack named by the "pack_key" extra full screen, with a countdown
 * that gives way to a close button.
 */
class LiteAdActivity : AppCompatActivity() {
    /**
     * Builds the views in code. A full-size ad container sits under a countdown label and a close
     * label, both pinned to the top-end corner, and close starts hidden.
     */
    class Binding(activity: LiteAdActivity) {
        val root = FrameLayout(activity)
        val adContainer = FrameLayout(activity)
        val countdown = TextView(activity)
        val close = TextView(activity)
        /**
         * Bound to the main looper, so anything posted to it runs on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())

        init {
            root.setBackgroundColor(Color.BLACK)
            root.addView(adContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val corner = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
            countdown.setTextColor(Color.WHITE)
            close.setTextColor(Color.WHITE)
            close.text = "\u2715"
            close.visibility = View.GONE
            root.addView(countdown, corner)
            // The copy constructor gives close its own LayoutParams object instead of sharing
            // countdown's.
            root.addView(close, FrameLayout.LayoutParams(corner))
        }
    }

    val binding by lazy { Binding(this) }

    /**
     * Set in onDestroy on the main thread. Volatile makes that write visible to the countdown
     * thread.
     */
    @Volatile
    var countdownCancelled = false
    var pack: AdPack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extra's key is taken out of the cache, not just read.
        val ad = AdPackCache.packs.remove(intent.getStringExtra("pack_key"))
        if (ad == null) {
            finish()
            return
        }
        pack = ad
        ad.ad.renderInto(this, binding.adContainer)
        Thread(CountdownTask(COUNTDOWN_SECONDS, this)).start()
    }

    /**
     * The property binding already compiles to getBinding(), so this function needs another JVM
     * name.
     */
    @JvmName("requireBinding")
    fun getBinding(): Binding = binding

    /**
     * onCreate sets no listener on close, so this must be called before the button can finish the
     * activity.
     */
    fun attachCloseListener() {
        binding.close.setOnClickListener {
            binding.adContainer.removeAllViews()
            finish()
        }
    }

    override fun onBackPressed() {
        // Back is ignored until the countdown has shown the close button.
        if (binding.close.visibility == View.VISIBLE) super.onBackPressed()
    }

    override fun onDestroy() {
        countdownCancelled = true
        // When onCreate finished early with no pack, no listener is told.
        pack?.listener?.onClose()
        super.onDestroy()
    }

    companion object {
        /**
         * Passed to CountdownTask as the countdown's length in seconds.
         */
        const val COUNTDOWN_SECONDS = 3
    }
}
