/*
 * Refreshes download-related UI from the controller's video finder. Kind 0 decides which of the
 * plain icon, the spinning rotation icon, the loading layout and the animation view are visible.
 * Any other kind rebinds the rows of an open download dialog with each channel's videos in sorted
 * order.
 */
package app.browser

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager.widget.u1f2e_2

class BrowserUiUpdater(val owner: BrowserController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val videoFinder = owner.videoFinder
                val videoCount = videoFinder.pageFindVideos.size
                // Three states. If videos were found, only the animation shows. If none were found
                // but a pending video is active and not completed, the spinning icon and loading
                // layout show. Otherwise only the plain icon shows.
                if (videoCount == 0) {
                    val isDownloadViaPage = videoFinder.pendingVideos.values.any { it.active && !it.completed }
                    if (isDownloadViaPage) {
                        owner.getIconView().visibility = View.INVISIBLE
                        owner.rotationIcon.run {
                            // Starts rotation only when it is not already running, so repeated
                            // runs do not restart the spin.
                            val c = rotationAnimator?.isRunning == true
                            if (!c) {
                                startRotation()
                            }
                        }
                        owner.loadingLayout.visibility = View.VISIBLE
                        owner.animationView.visibility = View.INVISIBLE
                    } else {
                        owner.rotationIcon.run {
                            stopRotation()
                        }
                        owner.getIconView().visibility = View.VISIBLE
                        owner.loadingLayout.visibility = View.INVISIBLE
                        owner.animationView.visibility = View.INVISIBLE
                    }
                } else {
                    owner.getIconView().visibility = View.INVISIBLE
                    owner.rotationIcon.stopRotation()
                    owner.loadingLayout.visibility = View.INVISIBLE
                    owner.animationView.isVisible = true
                }
            }
            else -> {
                owner.downloadDialog.run {
                    // Does nothing when no dialog was opened or the stored one is no longer
                    // showing.
                    if (this != null && isShowing) {
                        for (i in items as ArrayList<app.video.dialog.ChannelRefresher>) {
                            // Channels with no page videos are skipped.
                            val pageVideos = i.pageVideos ?: continue
                            val sorted = pageVideos.videos.sortedWith(u1f2e_2(8))
                            val binders = i.binders
                            // Binds only as many rows as there are both binders and videos. With 5
                            // binders and 3 videos, rows 0 to 2 are rebound and rows 3 and 4 keep
                            // their old content.
                            val count = minOf(binders.size, sorted.size)
                            for (index in 0 until count) {
                                binders[index].bindVideo(sorted[index])
                            }
                        }
                    }
                }
            }
        }
    }
}
