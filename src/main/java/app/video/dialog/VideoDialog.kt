/*
 * One dialog class serves four layouts, and the constructor that runs picks the layout: a list of
 * video groups, a paged tutorial, a rename sheet or a more-actions sheet. Each constructor stores
 * the mode plus mode-specific objects in the untyped fields data, binding and items. onCreate
 * casts those fields back according to the mode, so a constructor and its onCreate branch must
 * agree on the types. showContent and applyGravity are overridden so the more-actions and rename
 * modes set up their window differently from the base dialog. The more-actions sheet opens another
 * VideoDialog for the same item and then dismisses itself.
 */
package app.video.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.LinearLayout
import android.widget.ScrollView
import app.browser.PageChangeCallback
import app.browser.TextChangeWatcher
import app.core.Analytics
import app.core.DialogHolder
import app.core.dpToPx
import app.core.loadImageWithDefaults
import app.core.setThrottledClickListener
import app.databinding.DialogRenameBinding
import app.databinding.DialogVideoMoreBinding
import app.databinding.ImageOverlayBinding
import app.databinding.PagerIndicatorBinding
import app.dialog.BroGuideAdapter
import app.dialog.DialogBinderFactory
import app.media.ItemInfo
import app.media.coverUrl
import app.media.title
import app.browser.mContext
import app.video.PageVideos
import com.bumptech.glide.u1fb3_2
import com.lite.tera.iplayerbox.R
import ui.BaseDialog

class VideoDialog : BaseDialog {

    /**
     * Holds the ArrayList<PageVideos> in list mode and the ItemInfo in rename and more modes. In
     * tutorial mode it holds a Lazy whose value must be a BroGuideAdapter.
     */
    val data: Any
    val mode: Int

    /**
     * The overlay binding is wrapped in lazy, so inflation waits until onCreate reads its value.
     */
    constructor(activity: Activity, videos: ArrayList<PageVideos>) : super(activity) {
        this.mode = MODE_LIST
        this.data = videos
        this.binding = lazy { ImageOverlayBinding.inflate(LayoutInflater.from(mContext)) }
        this.items = ArrayList<ChannelRefresher>()
    }

    /**
     * Kotlin chooses between this constructor and the next by the static type of the first
     * argument: an Activity selects MODE_MORE, and any other Context selects rename. The rename
     * binding is kept in items, and binding stays null.
     */
    constructor(context: Context, info: ItemInfo) : super(context) {
        this.mode = MODE_RENAME
        this.data = info
        this.items = DialogRenameBinding.inflate(LayoutInflater.from(mContext))
    }

    constructor(activity: Activity, info: ItemInfo) : super(activity) {
        this.mode = MODE_MORE
        this.data = info
        this.binding = DialogVideoMoreBinding.inflate(LayoutInflater.from(mContext))
    }

    /**
     * onCreate expects the Lazy built from DialogBinderFactory(activity, 2) to yield a
     * PagerIndicatorBinding. The DialogHolder in items drives automatic paging.
     */
    constructor(activity: Activity) : super(activity) {
        this.mode = MODE_TUTORIAL
        this.binding = lazy(DialogBinderFactory(activity, 2))
        this.data = lazy { BroGuideAdapter() }
        this.items = DialogHolder()
    }

    /**
     * There is no primary constructor, so this null initializer runs after the super call but
     * before each constructor body. The assignments in the constructors therefore stick.
     */
    var binding: Any? = null

    /**
     * Holds ChannelRefresher objects in list mode, the rename binding in rename mode and a
     * DialogHolder in tutorial mode. It is left null in more mode.
     */
    var items: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            MODE_LIST -> {
                super.onCreate(savedInstanceState)
                val overlayBinding = (binding as Lazy<*>).value as ImageOverlayBinding
                this.showContent(overlayBinding.root, Gravity.BOTTOM)
                overlayBinding.ivClose.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                val videoList = this.data as ArrayList<PageVideos>
                val list = this.items as ArrayList<ChannelRefresher>
                // With fewer than three groups, the groups are stacked in the overlay at their
                // natural height. With three or more, they go inside a ScrollView whose height is
                // fixed at 540dp, so the sheet height stays bounded.
                if (videoList.size < 3) {
                    // The list is cleared first so that items holds only the channels whose views
                    // are built below.
                    list.clear()
                    val container = LinearLayout(mContext).apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    overlayBinding.overlay.addView(container, MATCH_PARENT, WRAP_CONTENT)
                    for (videos in videoList) {
                        // Each channel receives a callback that dismisses this dialog.
                        val channel = ChannelRefresher(mContext) { this@VideoDialog.dismiss() }
                        val layoutParam = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            topMargin = dpToPx(20)
                        }
                        container.addView(channel.getBinding().root, layoutParam)
                        channel.bind(videos)
                        list.add(channel)
                    }
                } else {
                    list.clear()
                    val container = LinearLayout(mContext).apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    val scrollView = ScrollView(mContext)
                    scrollView.addView(container, MATCH_PARENT, WRAP_CONTENT)
                    overlayBinding.overlay.addView(scrollView, MATCH_PARENT, dpToPx(540))
                    for (videos in videoList) {
                        val channel = ChannelRefresher(mContext) { this@VideoDialog.dismiss() }
                        val layoutParam = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            topMargin = dpToPx(20)
                        }
                        container.addView(channel.getBinding().root, layoutParam)
                        channel.bind(videos)
                        list.add(channel)
                    }
                }
            }

            MODE_TUTORIAL -> {
                super.onCreate(savedInstanceState)
                val tutorialBinding = (binding as Lazy<*>).value as PagerIndicatorBinding
                this.showContent(tutorialBinding.root, Gravity.CENTER)
                tutorialBinding.ivClose.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                val guideAdapter = (this.data as Lazy<*>).value as BroGuideAdapter
                guideAdapter.setItems(u1fb3_2.ᗄ(mContext), true)
                tutorialBinding.pager.run {
                    layoutParams = layoutParams.apply {
                        // The pager height is 756/1005 of the screen width minus 40dp, multiplied
                        // before dividing to keep integer precision. For example, with a 1080px
                        // screen and 40dp equal to 120px: 960 * 756 / 1005 = 722.
                        height = (Analytics.screenWidth - dpToPx(40)) * 756 / 1005
                    }
                    adapter = guideAdapter
                    registerOnPageChangeCallback(PageChangeCallback(1, this@VideoDialog, tutorialBinding))
                }
                tutorialBinding.commonBtn.setThrottledClickListener {
                    val pager = tutorialBinding.pager
                    // The button moves to the next page, and on the last page it closes the dialog
                    // instead.
                    if (pager.currentItem < guideAdapter.itemCount - 1) {
                        pager.currentItem = pager.currentItem + 1
                    } else {
                        this@VideoDialog.dismiss()
                    }
                }
                setOnCancelListener {
                    this@VideoDialog.dismiss()
                }

                // duration, startTimestamp and action are all set before start(), so the holder
                // begins with them in place.
                val holder = this.items as DialogHolder
                holder.duration = 3000L
                holder.startTimestamp = System.currentTimeMillis()
                holder.action = {
                    val pager = tutorialBinding.pager
                    val count = guideAdapter.itemCount
                    if (count > 0) {
                        // The index wraps from the last page to the first: with 3 pages, page 2
                        // becomes (2 + 1) % 3 = 0. The count check avoids a modulo by zero.
                        pager.currentItem = (pager.currentItem + 1) % count
                    }
                }
                holder.start()

                Analytics.logEvent("browser_guide_expose_and", null)

            }

            MODE_RENAME -> {
                super.onCreate(savedInstanceState)
                // This mode calls setContentView and applyGravity directly instead of showContent,
                // so the MODE_RENAME branch of applyGravity sets the window size and keyboard
                // behaviour.
                val renameBinding = this.items as DialogRenameBinding
                this.setContentView(renameBinding.root)
               this.applyGravity(Gravity.BOTTOM)

                val info = this.data as ItemInfo

                // 收集标题
                val title = info.title
                // 收集后缀，则文件名
                val names = arrayOf<String>("", "")
                // The split uses the last dot: "clip.final.mp4" gives "clip.final" and "mp4". An
                // index of -1 (no dot) or 0 (a leading dot, as in ".mp4") keeps the whole title as
                // the name.
                val index = title.lastIndexOf(".")
                if (index <= 0) {
                    //没有后缀名
                    names[0] = title;
                } else {
                    //有后缀名
                    names[0] = title.substring(0, index)
                    names[1] = title.substring(index + 1)
                }
                renameBinding.etContent.run {
                    setText(names[0])
                    // Requesting focus, together with the always-visible soft input state set in
                    // applyGravity, brings up the keyboard on the name field.
                    requestFocus()
                }
                renameBinding.ivClose.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                renameBinding.tvDone.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                renameBinding.ivClear.setThrottledClickListener {
                    renameBinding.etContent.setText("")
                }
                renameBinding.etContent.addTextChangedListener(TextChangeWatcher(renameBinding, 2))

            }


            else -> {
                super.onCreate(savedInstanceState)
                val moreBinding = this.binding as DialogVideoMoreBinding
                // The one-argument overload passes Gravity.BOTTOM, and the MODE_MORE branch of
                // showContent then makes the sheet cancelable by back press or an outside touch.
                this.showContent(moreBinding.root)

                moreBinding.ivClose.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }

                val info = this.data as ItemInfo
                moreBinding.ivCover.loadImageWithDefaults(info.coverUrl, true, 3.0f)
                moreBinding.tvTitle.text = info.title

                moreBinding.layoutRename.setThrottledClickListener {
                    // A new dialog for the same item is shown first, then this one is dismissed.
                    VideoDialog(mContext, info).show()
                    this@VideoDialog.dismiss()
                }
                moreBinding.layoutInfo.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                moreBinding.layoutDelete.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                moreBinding.layoutLock.setThrottledClickListener {
                    this@VideoDialog.dismiss()
                }
                // The boolean result of u1fb3_2.ℑ for the cover URL selects either the "added"
                // icon and text or the "add" icon and text.
                val added = u1fb3_2.ℑ(info.coverUrl)
                moreBinding.ivAddPrivate.setImageResource(if (added) R.mipmap.ic_sr_more_private_s else R.mipmap.ic_sr_more_private_n)
                moreBinding.tvAddPrivate.setText(if (added) R.string.t_added_private else R.string.t_add_private)

            }

        }
    }

    /**
     * Only MODE_MORE bypasses the base behaviour: it sets the view, allows cancelling, then
     * applies the gravity. The other modes defer to BaseDialog.
     */
    override fun showContent(view: View, gravity: Int) {
        when (mode) {
            MODE_MORE -> {
                this.setContentView(view)
                this.setCanceledOnTouchOutside(true)
                this.setCancelable(true)
                this.applyGravity(gravity)

            }
            else -> super.showContent(view, gravity)
        }
    }

    fun showContent(view: View) = showContent(view, Gravity.BOTTOM)

    /**
     * In rename mode the window takes the full screen width and full height. Its soft input mode
     * resizes the layout and keeps the keyboard shown.
     */
    override fun applyGravity(gravity: Int) {
        when (mode) {
            MODE_RENAME -> {
                window!!.attributes = window!!.attributes.apply {
                    this.width = Analytics.screenWidth
                    this.height = MATCH_PARENT
                    this.gravity = gravity
                    this.softInputMode = SOFT_INPUT_ADJUST_RESIZE or SOFT_INPUT_STATE_ALWAYS_VISIBLE
                }
            }
            else -> super.applyGravity(gravity)
        }
    }

    /**
     * These constants are private, so the mode can be chosen only through the constructors.
     */
    companion object {
        private const val MODE_LIST = 0
        private const val MODE_TUTORIAL = 1
        private const val MODE_RENAME = 2
        private const val MODE_MORE = 3

    }
}
