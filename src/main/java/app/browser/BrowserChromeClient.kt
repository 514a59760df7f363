/*
 * Drives the page-load progress bar from a WebView and passes page titles on to the owning
 * BrowserController. The first progress tick of a new load, once a page has already loaded,
 * cancels and clears the video finder's pending find tasks. If the finder has a callback, it posts
 * a runnable to that callback's controller. Each received title is logged when debugging is on,
 * stored on the finder once a page has loaded, and posted to the main thread together with the
 * current URL.
 */
package app.browser

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.home.DispatchTask as IndexedRunnable
import app.debug.DebugFlags
import com.quadevik.player.app.task.FindTask

class BrowserChromeClient(val owner: BrowserController, val webView: WebView) :
    WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val binding = owner.binding
        val progressBar = binding.loadPb as ProgressBar
        // Progress 0 and 100 fall to the else branch and hide the bar with INVISIBLE, so the bar
        // keeps its layout space.
        if (newProgress in 1..99) {
            // The clearing below runs only when the bar turns visible. With ticks 10, 40 and 80 in
            // one load, it runs at 10 and not again until the bar has been hidden.
            if (progressBar.visibility != View.VISIBLE) {
                progressBar.visibility = View.VISIBLE
                if (owner.isLoaded) {
                    // A new page started loading: drop every pending find task
                    val videoFinder = owner.videoFinder
                    val tasks = videoFinder.taskMap
                    for (entry in tasks.entries) {
                        val task = entry.value as FindTask
                        // Each task is flagged and loses its listener before the map is cleared,
                        // so a task still holding a reference has no listener left to report to.
                        task.cancelled = true
                        task.active = false
                        task.listener = null
                    }
                    tasks.clear()
                    videoFinder.taskQueue.clear()
                    val callback = videoFinder.callback
                    if (callback != null) {
                        val controller = callback.target as BrowserController
                        controller.runOnMainThread(ControllerRunnable(controller, 0))
                    }
                    if (DebugFlags.enabled) {
                        Log.i("iplayer_lite", "clearAllTask")
                    }
                }
            }
        } else {
            progressBar.visibility = View.INVISIBLE
        }
        progressBar.progress = newProgress
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        val pageTitle = title ?: ""
        val message = "title $pageTitle"
        if (DebugFlags.enabled) {
            Log.i("iplayer_lite", message)
        }
        // Before the first load finishes, the title is logged and posted but not stored on the
        // finder.
        if (owner.isLoaded) {
            owner.videoFinder.title = pageTitle
        }
        // A null URL becomes an empty string, so the posted runnable never receives null.
        val url = webView.url ?: ""
        owner.runOnMainThread(IndexedRunnable(18, owner, url))
    }
}
