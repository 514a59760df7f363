/*
 * Hosts a ViewPager2 of play pages driven by the shared CloudVideoPlaylist. initView registers the
 * noisy-audio receiver, opens the pager at the playlist's current index, and adds the playlist
 * panel and a download-queue listener. onDestroy removes each of these, clears the playlist and
 * posts the playback-ended call 100 ms later. Pages are found in fragmentCache by their position
 * as a string, so pausing, the current page and item-change reports only act when that map holds
 * an entry. Time on screen is logged in whole seconds by reportDuration on item change, on
 * playNext and on destroy.
 */
package com.quadevik.player.app.act.play

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.u1d4d_2
import com.quadevik.player.app.base.EmptyMvpActivity

import app.ad.AdManager

import app.remoteconfig.AppFlags

import app.databinding.PagerBinding

import app.dialog.PremiumDialog

import app.download2.DownloadQueue

import app.hosts.HostConfig

import pager.PlayPageFragment
import pager.PlayPagerAdapter

import app.api.PlayerCallbacks

import app.player.CloudVideoPlaylist
import app.player.PlaylistPanel
import app.player.VolumeController
import app.player2.ActivityViewFactory
import app.player2.LitePlayerFragment

import app.core.Analytics

class LpPlayPageActivity : EmptyMvpActivity() {

    /**
     * Each lazy value comes from ActivityViewFactory with its own index and is cast to the
     * expected type. A mismatched index fails with a ClassCastException on first access.
     */
    val binding by lazy { ActivityViewFactory(this, 0).invoke() as PagerBinding }
    private val keyHandler by lazy { ActivityViewFactory(this, 1).invoke() as VolumeController }
    val controller by lazy { ActivityViewFactory(this, 2).invoke() as PlaylistPanel }
    /** The open_from extra ("from_sr" when opened from the share-receive page). */
    val hiddenLazy = lazy { ActivityViewFactory(this, 3).invoke() as String }

    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Keyed by pager position as a string ("0", "1", ...). getCurrentPage and onItemChanged read
     * it, and onDestroy empties it.
     */
    val fragmentCache = HashMap<String, PlayPageFragment>()

    /**
     * Zero means no start time yet, so reportDuration does nothing. initView sets it, and each
     * report restarts it.
     */
    private var lastResumeTime: Long = 0

    /**
     * Stops the page on screen when audio output becomes noisy. It is registered in initView and
     * unregistered in onDestroy, so the two calls must stay paired.
     */
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                getCurrentPage()?.stopPlay()
            }
        }
    }

    private val playbackListener = object : PlaybackListener(this) {
        // Time is reported only while the activity is alive and the new index has a cached page.
        // The total is ignored here and in onTotalChanged.
        override fun onItemChanged(index: Int, total: Int) {
            val currentPage = fragmentCache[index.toString()]
            if (isDestroyed.not() && currentPage != null) {
                reportDuration()
            }
        }

        override fun onTotalChanged(total: Int) {}
    }

    var currentPosition = 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        PremiumDialog.currentDialog
        u1d4d_2.ۮ(this)
        val controller = controller
        // A visible panel is shown again in the new orientation. The fullscreen flag below is on
        // in landscape only.
        if (controller.isVisible) {
            controller.show(landscape)
        }
        if (landscape) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onDestroy() {
        unregisterReceiver(noisyReceiver)
        val playlist = CloudVideoPlaylist
        val controller = controller
        playlist.callbacks.remove(controller)
        AppFlags.fileId = ""

        // The current item is read before the playlist is cleared, so the ended-playback request
        // can still be built from it after super.onDestroy.
        val currentItem = playlist.currentItem
        reportDuration()
        fragmentCache.clear()
        DownloadQueue.removeListener(playbackListener)
        super.onDestroy()
        val request = LitePlayerFragment.buildPlaybackItem("playback", currentItem)
        playlist.clear()

        handler.postDelayed({
            playlist.onPlaybackEnded(request)
        }, 100)
    }

    override fun onBackPressed() {
        AdManager.loadPlayEndAd("playback")
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val keyHandler = keyHandler
        // Keys go to keyHandler first. Only keys it does not consume reach the default handling.
        if (keyHandler.onVolumeKey(keyCode, event!!)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * JvmName keeps this getter from clashing on the JVM with the getCurrentPage() function, which
     * has the same signature.
     */
    val currentPage @JvmName("currentPageValue") get() = getCurrentPage()

    fun getCurrentPage() =
        fragmentCache[(binding.viewPager.currentItem).toString()]

    /**
     * Example: a start at 10000 ms and a report at 73500 ms logs 63, because integer division
     * drops the half second. The start then resets to 73500, so the next report counts only later
     * time.
     */
    fun reportDuration() {
        if (lastResumeTime > 0) {
            val duration = (System.currentTimeMillis() - lastResumeTime) / 1000
            lastResumeTime = System.currentTimeMillis()

            Analytics.logEvent(
                "play_page_duration_and",
                HashMap<String, String>().apply {
                    put("value", duration.toString())
                }
            )
        }
    }

    fun playNext(currentIndex: Int, isSlide: Boolean) {
        val playlist = CloudVideoPlaylist
        // Nothing happens when currentIndex is already the last item. With 10 items, an index of 9
        // returns here.
        if (currentIndex >= playlist.items.size - 1) return
        val items = playlist.items
        val maxIndex = items.size - 1

        // The playlist index is held at the last item instead of moving past it. The pager below
        // still moves to currentIndex + 1.
        if (playlist.currentIndex >= maxIndex) {
            playlist.currentIndex = maxIndex
        } else {
            playlist.currentIndex++
            // Fetch more entries when close to the end of the list
            if (playlist.currentIndex >= items.size - 5) {
                playlist.loadMore()
            }

            playlist.currentItem
        }
        val playNextIndex = currentIndex + 1
        binding.viewPager.setCurrentItem(playNextIndex, isSlide)
        controller.updateSelection(playlist.currentIndex, isLandscape())

        reportDuration()
    }

    fun isLandscape(): Boolean {
        // Any failure while reading the configuration is treated as portrait.
        try {
            return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } catch (e: Exception) {
        }
        return false
    }

    override fun initData() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // onPageSelected fires for swipes and for setCurrentItem calls alike, so
                // currentPosition follows both.
                currentPosition = position
            }
        })

        // On the last page this closes the screen. Any other page advances to the next one with a
        // smooth scroll.
        controller.onDone = {
            if (binding.viewPager.currentItem == CloudVideoPlaylist.items.size - 1) {
                finish()
            } else {
                playNext(binding.viewPager.currentItem, true)
            }
        }

        val controller = controller

        controller.listener = PlayerCallbacks(this@LpPlayPageActivity)
    }

    override fun initView() {
        val decorView = window.decorView
        // Sticky immersive mode hides the navigation bar, and the flag below keeps the screen on
        // during playback.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))

        setContentView(binding.root)
        val playlist = CloudVideoPlaylist
        // Pager positions are used as playlist indexes elsewhere; for example, onDone compares the
        // pager position with the last playlist index. For that reason the pager opens at the
        // playlist's current index, without animation.
        currentPosition = playlist.currentIndex
        // One page on each side of the current one stays attached, ready for the next swipe.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = PlayPagerAdapter(this)
        binding.viewPager.setCurrentItem(currentPosition, false)
        val controller = controller
        playlist.callbacks.add(controller)
        lastResumeTime = System.currentTimeMillis()

        DownloadQueue.startListening(playbackListener)
    }

    companion object {
        /** This screen's id as PlayEndTask's pager branch reads it. */
        const val DEFAULT_INDEX = 0
    }
}
