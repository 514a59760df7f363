/*
 * Shows the cloud playlist as a sliding panel inside a container. When isPortrait is true, a 560
 * dp wide panel slides in from the end; otherwise a 460 dp tall sheet rises from the bottom. Both
 * reuse one lazily built RecyclerView and one PlaylistAdapter. show wires the listeners once,
 * moves the list into the chosen layout, animates it in and fills the adapter from
 * CloudVideoPlaylist with the current index marked. A picked row goes to panelState.onSelect, and
 * then hide slides the same layout out and posts a SwitchRunnable once the 300 ms animation has
 * run. While visible, onResult and onChanged refresh the rows and updateSelection moves the mark.
 */
package app.player

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.SwitchRunnable
import app.core.Analytics
import app.core.dpToPx
import app.core.dpValueToPx
import app.core.setOnScrollEndListener
import app.core.setThrottledClickListener
import app.databinding.ButtonBarBinding as LayoutDialogPlaylistBinding
import app.databinding.FrameWrapperBinding as LayoutDialogPlaylistBottomBinding
import app.lite.callback.LiteCallbackDispatcher
import app.remoteconfig.ConfigCallback
import com.lite.tera.iplayerbox.R

class PlaylistPanel(val container: FrameLayout, @JvmField val activity: Activity) :
    ConfigCallback {

    /**
     * Guards the one-time setup in show: the layout manager, adapter and click listeners are set
     * only on the first call.
     */
    private var isLoaded = false
    /**
     * Set by show; onChanged and updateSelection do nothing while it is false.
     */
    var isVisible = false
    /**
     * Keeps the orientation of the last show, so hide slides out the same layout that was slid in.
     */
    private var isPortraitDefault = true
    var onDone: (() -> Unit)? = null
    var panelState: PlaylistPanelState? = null

    /** The pager screen's name for the pick listener. */
    var listener by ::panelState

    /**
     * Only one slide runs at a time: each new animation first cancels the previous one, and its
     * listeners are removed so that none of them run for the cancelled slide.
     */
    private var slideAnimator: ObjectAnimator? = null
    private fun cancelAnimator() {
        slideAnimator?.run { removeAllListeners(); removeAllUpdateListeners(); cancel() }
        slideAnimator = null
    }

    fun show(isPortrait: Boolean) {
        container.setThrottledClickListener { }
        isVisible = true
        isPortraitDefault = isPortrait
        if(!isLoaded){
            isLoaded = true
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            recyclerView.setOnScrollEndListener {

            }
            // Empty listeners make these views clickable, so taps on the panel are consumed and do
            // not reach the views beneath it.
            bottomBinding.root.setOnClickListener { }
            panelBinding.vPanel.setOnClickListener { }
            panelBinding.root.setThrottledClickListener { }
            // Separate from the onItemClickListener set in init; this one only forwards to onDone.
            adapter.clickListener = {
                onDone?.invoke()
            }
        }
        container.visibility = View.VISIBLE
        // A view can have only one parent, so the list is detached from its earlier layout;
        // otherwise addView would throw IllegalStateException.
        container.removeAllViews()
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)

        if(isPortrait){
            // Anchored at the end; the panel starts shifted by half its width and slides to 0 over
            // 300 ms.
            val panelWidth = dpToPx(560)
            val params = FrameLayout.LayoutParams(panelWidth, FrameLayout.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.END }
            container.addView(panelBinding.root, params)
            panelBinding.flContent.addView(recyclerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val self = panelBinding.root
            cancelAnimator()
            slideAnimator = ObjectAnimator.ofFloat(self, "translationX", panelWidth.toFloat()/2, 0f).apply { duration = 300; start() }
        }else{
            // The sheet starts a full panelHeight below its place and rises to 0.
            val panelHeight = dpToPx(460)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, panelHeight).apply { gravity = Gravity.BOTTOM }
            container.addView(bottomBinding.root, params)
            bottomBinding.flContent.addView(recyclerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val self = bottomBinding.root
            cancelAnimator()
            slideAnimator = ObjectAnimator.ofFloat(self, "translationY", panelHeight.toFloat(), 0f).apply { duration = 300; start() }
        }
        // Row names get 226 dp when isPortrait is true; otherwise they get the screen width minus
        // 100 dp.
        adapter.maxNameWidth = if(isPortrait) dpValueToPx(226) else Analytics.screenWidth - dpValueToPx(100)
        val vp = CloudVideoPlaylist.instance
        val cIndex = vp.currentIndex
        val list = vp.items
        val cor = if(isPortrait)R.drawable.shape_playlist_cor_bg else R.drawable.shape_playlist_bg
        adapter.currentIndex = cIndex
        adapter.itemBgRes = cor
        adapter.updateFile(list, true)
        // Scrolls so that the current item is in view when the panel opens.
        recyclerView.scrollToPosition(adapter.currentIndex)
    }

    /**
     * Both bindings are built on first use by ViewFactory with this panel, 1 for the side panel
     * and 0 for the bottom sheet, and the result is cast to the binding type.
     */
    private val panelBinding: LayoutDialogPlaylistBinding by lazy {
        ViewFactory(this, 1).invoke() as LayoutDialogPlaylistBinding
    }
    private val bottomBinding: LayoutDialogPlaylistBottomBinding by lazy {
        ViewFactory(this, 0).invoke() as LayoutDialogPlaylistBottomBinding
    }
    private val recyclerView: RecyclerView by lazy {
        RecyclerView(activity)
    }
    private val adapter = PlaylistAdapter().apply {
        this.recommendViewType = 1
    }

    init {
        // A picked row goes to the listener; the panel then closes.
        adapter.onItemClickListener = PlaylistItemClick { _, position, item, _ ->
            panelState?.onSelect(position, item as MediaItem)
            hide()
        }
    }

    /**
     * The cast checks only that result is a List, and a null result fails it; the element types
     * are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) = onChanged(result as List<PlayerCloudFile>)

    fun hide() {
        val self: View
        val offset: Float
        val property: String
        // Uses the orientation from the last show, not the current one, so the view that slides
        // out is the one that was shown.
        if(isPortraitDefault){
            self = panelBinding.root
            offset = dpToPx(560).toFloat()
            property = "translationX"
        }else {
            self = bottomBinding.root
            offset = dpToPx(460).toFloat()
            property = "translationY"
        }
        cancelAnimator()
        // 从当前位置开始滑出
        val from = if(isPortraitDefault) self.translationX else self.translationY
        slideAnimator = ObjectAnimator.ofFloat(self, property, from, offset).apply { duration = 300; start() }
        // Posted with the same 300 ms as the animation, so it runs once the slide-out has had time
        // to finish.
        container.postDelayed(SwitchRunnable(this@PlaylistPanel,18), 300)
    }

    fun onChanged(value: List<PlayerCloudFile>) {
        // The list is refreshed only while
        // visible.
        if(!isVisible)return
        adapter.updateFile(value, true)
    }

    fun updateSelection(pn: Int, isPoi: Boolean) {
        if(!isVisible)return
        // isPoi picks the same drawable that show picks for isPortrait.
        val cor = if(isPoi)R.drawable.shape_playlist_cor_bg else R.drawable.shape_playlist_bg
        adapter.currentIndex = pn
        adapter.itemBgRes = cor
        // Rebinds every row, so both the old and the new current row redraw.
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(adapter.currentIndex)
    }

}

/** The panel's name for the listener told of a pick or a cancel. */
typealias PlaylistPanelState = PickerListener
