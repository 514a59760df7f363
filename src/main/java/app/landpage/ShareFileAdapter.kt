/*
 * Feeds a RecyclerView with a shared link's files and folders, inserting a native-ad row at every
 * sixth position, an optional title row at headerPosition and a trailing load-more spinner.
 * getItemCount, getItemViewType and onBindViewHolder each repeat the same position-to-data-index
 * arithmetic, so a change to one must be matched in the other two. onCreateViewHolder inflates one
 * layout per view type and throws as soon as a required child view is absent. Ad rows bind
 * immediately only while scrollMonitor's ScrollWatcher is not scrolling; otherwise their runnables
 * wait in pendingTasks. Binding the last row calls loadMoreListener, and isLoadingMore stops
 * further calls until something clears it.
 */
package app.landpage

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.u1fb3_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ads.SwitchRunnable
import app.channel.DrawableLoadCallback
import app.channel.FileSizeTarget
import app.channel.ImageSizeSetter
import app.core.BitmapSizeTransform
import app.core.Analytics as ScreenInfo
import app.core.dpToPx
import app.core.formatDate
import app.core.formatFileSize
import app.core.getLayoutInflater
import app.core.setThrottledClickListener
import app.crash.report.ReportAdapter
import app.home.ActionCallback
import viewutil.ViewLookup
import app.player.ui.DispatchHolder
import app.remoteconfig.AppFlags
import app.work.tracking.DelayedTask
import app.analytics.MultiListener as ViewBinder
import bindings.FeedItemViews
import bindings.FileItemViews
import com.bumptech.glide.Glide
import com.facebook.appevents.u19a0_2
import com.google.firebase.messaging.u15c4_2
import com.quadevik.player.app.http.entity.CouldFile
import com.quadevik.player.app.widget.ItemRotationImageView
import com.ironsource.sdk.controller.u1bc7_2
import com.lite.tera.iplayerbox.R
import imageload.ImageRequests
import options.ImageOptions
import scroll.ScrollWatcher
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerTransform
import app.landpage.ConstraintHolder as ShareViewHolder
import ui.BaseListAdapter

/**
 * List adapter for a share page; adScene is handed unchanged to every NativeAdHolder it creates.
 */
class ShareFileAdapter constructor(@JvmField val adScene: String) : BaseListAdapter() {
    companion object {
        fun validateShareArgs(userId: String, linkId: String, platform: String) {
            // 仅校验参数非空
        }
    }


    /**
     * View-type ids. Folders get type 0, which has no constant here and falls through to the
     * folder layout in onCreateViewHolder.
     */
    @JvmField
    val TYPE_FILE = 1
    @JvmField
    val TYPE_AD = 2
    @JvmField
    val TYPE_LOADING = 3
    @JvmField
    val TYPE_VIDEO = 4
    @JvmField
    val TYPE_TITLE = 9

    /**
     * Starts from the raw data count and adds the synthetic rows in order: title, then ads, then
     * spinner. Example: with 10 items, no header, ads on and hasLoadMore set, the count is 10,
     * then 10 + 10/5 + 1 = 13, then 14. That puts ads at 0, 6 and 12, files in the other positions
     * up to 11, and the spinner at 13. An empty list returns 0 before any extra row is added.
     */
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        if (count == 0) return 0
        // The title row only counts when 0 < headerPosition < raw count. The default of -1 and a
        // header equal to the count both add nothing.
        if (headerPosition in 1..<count) count++
        if (adEnabled) count += (count / 5 + 1)
        if (hasLoadMore) count++
        return count
    }

    /**
     * Undoes getItemCount's layout. The spinner is checked first because the last position is not
     * an ad slot even when it is a multiple of 6.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasLoadMore && position == itemCount - 1) {
            return TYPE_LOADING
        }
        var fixPosition = position
        if (adEnabled) {
            // Positions 0, 6, 12 and so on are ads. Every other position drops the ads at or
            // before it, so position 7 becomes data index 7 - 2 = 5.
            if (position % 6 == 0) return TYPE_AD
            fixPosition -= (position / 6 + 1)
        }
        // Example: with headerPosition 3 and ads on, position 4 gives fixPosition 3 and becomes
        // the title row. Position 5 gives 4, which the next step shifts to data index 3.
        if (headerPosition > 0 && fixPosition == headerPosition) return TYPE_TITLE

        // Rows after the title are shifted back by one so they index the raw list.
        if (headerPosition in 1..<fixPosition) fixPosition--
        val fileItem = getItem(fixPosition) as CouldFile? ?: return TYPE_FILE
        return if (fileItem.isFile) {
            // Uses the fixPosition that has already been shifted, so only file items at or after
            // the header become video rows, and only when videoEnabled is set and a header exists.
            if (videoEnabled && fixPosition >= headerPosition && headerPosition > 0) {
                TYPE_VIDEO
            } else {
                TYPE_FILE
            }
        } else {
            // Non-file items use type 0, which onCreateViewHolder maps to the folder layout.
            0
        }
    }

    /**
     * Scroll-state holder built from u1fb3_2(this, 12). onBindViewHolder reads it on every bind to
     * decide whether ad rows load now or wait.
     */
    @JvmField
    val scrollMonitor: u19a0_2 = u19a0_2(u1fb3_2(this, 12))

    /**
     * Binds by view type and, after binding, may start the next page load. Every branch has to
     * match the holder class that onCreateViewHolder returns for the same type, or the casts
     * throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 记录最近一次绑定的位置与时间
        val scrollWatcher = scrollMonitor.Գ as ScrollWatcher
        // Runs only when the bound position differs from the stored one, so rebinding the same row
        // does not refresh lastBindTime or start another thread.
        if (scrollMonitor.ℑ != position) {
            scrollMonitor.ℑ = position
            scrollWatcher.lastBindTime = SystemClock.uptimeMillis()
            if (!scrollWatcher.isScrolling) {
                scrollWatcher.isScrolling = true
                // A new DelayedTask thread is started only on the change from not scrolling to
                // scrolling, so fast binding does not spawn a thread per row.
                Thread(DelayedTask(scrollWatcher, 24)).start()
            }
        }

        // Same mapping as getItemViewType, except that the title row is not filtered out. The
        // title branch never reads dataIndex.
        var dataIndex = if (adEnabled) (position - (position / 6 + 1)) else position
        if (headerPosition in 1..<dataIndex) dataIndex--
        val itemType = getItemViewType(position)
        if (itemType == TYPE_LOADING) {
            with(holder as FrameLayoutHolder) {
                val ivLoading = binding.second as ItemRotationImageView
                if (loadingVisible) {
                    ivLoading.visibility = View.VISIBLE
                    // Starts the rotation when the animator is missing or stopped, and leaves a
                    // running one alone so it does not restart on every rebind.
                    ivLoading.rotationAnimator?.takeIf { it.isRunning } ?: ivLoading.startRotation()
                } else {
                    ivLoading.stopRotation()
                    ivLoading.visibility = View.GONE
                }
            }
        } else if (itemType == TYPE_AD) {
            // 调整广告 item 间距
            val bottomPaddingPx = if (position == 0) dpToPx(8) else 0
            // Only the ad at position 0 gets 8 dp of top padding. Every other ad is reset to 0,
            // because recycled holders keep their old padding.
            holder.itemView.setPadding(0, bottomPaddingPx, 0, 0)
            with(holder as NativeAdHolder) {
                // 清空之前的广告视图
                val container: ViewGroup = binding.target as FrameLayout
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                // Detaches the previous ad's listener before dropping it, so a late callback
                // cannot fill a holder that has been rebound.
                pendingAd?.listener = null
                pendingAd = null

                // 决策：立即执行 or 加入待执行队列
                if (!scrollWatcher.isScrolling) {
                    // The step above sets isScrolling whenever the position changes. An ad
                    // therefore runs here at once only if it is bound at the same position as last
                    // time while isScrolling is false. It is taken out of the queue first so it
                    // cannot run twice.
                    pendingTasks.remove(runnable)
                    runnable.run()
                } else if (pendingTasks.contains(runnable).not()) {
                    // Queued at most once per runnable, even if the row is rebound several times
                    // during one scroll.
                    pendingTasks.add(runnable)
                }
            }
        } else if (itemType == TYPE_TITLE) {
            with(holder as RenderViewHolder) {
                val clickView = vb.second as LinearLayout
                // The title's "view all" area uses AdapterClickAction with code 1.
                clickView.setThrottledClickListener(AdapterClickAction(this@ShareFileAdapter, 1))
            }
        } else if (itemType == TYPE_VIDEO) {
            with(holder as VideoHolder) {
                // Video rows need both the item and its file_meta, and skip binding if either is
                // null. This leaves the recycled holder's old content in place.
                val item = getItem(dataIndex) as CouldFile?
                if (item != null) {
                    val fileMeta = item.file_meta
                    if (fileMeta != null) {
                        binding.apply {
                            (tvTitle as TextView).text = fileMeta.display_name
                            (ivReport as ImageView).setThrottledClickListener(
                                FileItemAction(this@ShareFileAdapter, item, dataIndex, 2)
                            )
                            (ivMore as ImageView).setThrottledClickListener(
                                FileItemAction(this@ShareFileAdapter, item, dataIndex, 3)
                            )
                            // R.mipmap.ic_feed_ph is used only as the error image, with no
                            // placeholder, while the thumbnail loads.
                            val options = ImageOptions().error(R.mipmap.ic_feed_ph) as ImageOptions
                            (Glide.with((root as ConstraintLayout).context) as ImageRequests)
                                .load(fileMeta.thumbnail).apply(options).into(ivContent as ImageView)
                        }
                        // This FileItemAction takes (index, item, code) rather than (item, index,
                        // code), which is the order used by the report and more buttons.
                        itemView.setThrottledClickListener(
                            FileItemAction(this@ShareFileAdapter, dataIndex, item, 4)
                        )
                    }
                }
            }
        } else {
            val item = getItem(dataIndex) as CouldFile?
            if (item != null) {
                when (holder) {
                    is FileViewHolder -> {
                        val fileMeta = item.file_meta
                        if (fileMeta != null) {
                            // Report and action buttons are shown only for items without a
                            // violation, and play and mask are always hidden in this row type.
                            holder.binding.apply {
                                (tvName as TextView).text = fileMeta.display_name
                                (ivPlay as ImageView).isVisible = false
                                (ivMask as View).isVisible = false
                                (flReport as FrameLayout).isVisible = !item.isViolation()
                                (ivAction as ImageView).isVisible = item.isViolation().not()
                                val size = fileMeta.size
                                val ivVideoView = ivVideo as ImageView
                                // Images and other files each get their own breach icon when
                                // isViolation() is true, and skip the network load. Otherwise
                                // loadThumbnail runs with a type-specific placeholder and
                                // callback.
                                if (item.isImage) {
                                    if (item.isViolation()) {
                                        ivVideoView.setImageResource(R.mipmap.ic_image_breach)
                                    } else {
                                        loadThumbnail(
                                            ivVideoView, item, R.mipmap.ic_list_df_photo, ActionCallback(3)
                                        )
                                    }
                                } else {
                                    if (item.isViolation()) {
                                        ivVideoView.setImageResource(R.mipmap.ic_video_breach)
                                    } else {
                                        loadThumbnail(
                                            ivVideoView,
                                            item,
                                            R.mipmap.ic_common_video,
                                            u1bc7_2(this, 17)
                                        )
                                    }
                                }
                                // Sets the paint's textSize from the view before measuring, so
                                // measureText uses the size actually shown.
                                val nameView = tvName as TextView
                                val textPaint = nameView.paint.apply {
                                    textSize = nameView.textSize
                                }
                                val textWidth = textPaint.measureText(nameView.text.toString())
                                // Example: if the name measures 700 px and ScreenInfo.screenWidth
                                // minus dpToPx(140) is 660, the info box gets dpToPx(78). A width
                                // of 660 or less gets dpToPx(72).
                                val targetHeight =
                                    if (textWidth > ScreenInfo.screenWidth - dpToPx(140)) dpToPx(78) else dpToPx(72)
                                val infoView: View = clInfo as ConstraintLayout
                                val layoutParams = infoView.layoutParams
                                // Layout params are reassigned only when the height changes, which
                                // avoids a layout request on every bind.
                                if (layoutParams.height != targetHeight) {
                                    layoutParams.height = targetHeight
                                    infoView.layoutParams = layoutParams
                                }
                                (tvDesc as TextView).text =
                                    "${formatFileSize(size, "#.0")}  · ${formatDate(item.create_time, "yyyy/MM/dd")}"
                                (ivAction as ImageView).setThrottledClickListener(
                                    FileItemAction(this@ShareFileAdapter, item, dataIndex, 6)
                                )
                                (flReport as FrameLayout).setThrottledClickListener(
                                    FileItemAction(this@ShareFileAdapter, item, dataIndex, 0)
                                )
                            }
                        }
                    }

                    is ShareViewHolder -> {
                        val fileMeta = item.file_meta
                        if (fileMeta != null) {
                            holder.binding.apply {
                                (ᔢ as FrameLayout).isVisible = !item.isViolation()
                                if (item.isViolation()) {
                                    (Գ as ImageView).setImageResource(R.mipmap.ic_folder_breach)
                                } else {
                                    (Գ as ImageView).setImageResource(R.mipmap.ic_common_folder)
                                }
                                (က as TextView).text = fileMeta.display_name
                                (ѯ as TextView).text = (ℑ as ConstraintLayout).resources.getString(
                                    R.string._x_files,
                                    item.vid_qty.toString()
                                )
                                (ᔢ as FrameLayout).setThrottledClickListener(
                                    FileItemAction(this@ShareFileAdapter, item, dataIndex, 1)
                                )
                            }
                        }
                    }
                }
                // Row click for both file and folder rows, built with (index, item, code 5). A
                // holder of neither type still gets this listener.
                holder.itemView.setThrottledClickListener(FileItemAction(this, dataIndex, item, 5))
            }
        }
        // A page load is already in flight, so binding the last row again must not request
        // another.
        if (isLoadingMore) return
        // Lists of three rows or fewer never trigger a page load. Otherwise binding the final
        // position sets isLoadingMore before calling loadMoreListener.
        if (itemCount > 3 && position == itemCount - 1) {
            isLoadingMore = true
            loadMoreListener?.invoke()
        }
    }

    /**
     * Inflates without attaching to the parent and checks each required child. A missing child
     * throws NullPointerException with the resource name of the first id not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_AD) {
            val view = parent.getLayoutInflater().inflate(R.layout.item_ad_container, parent, false)
                ?: throw NullPointerException("rootView")
            val binding = ViewBinder(view as FrameLayout, 26)
            return NativeAdHolder(binding, adScene)
        } else if (viewType == TYPE_FILE) {
            val view = parent.getLayoutInflater().inflate(R.layout.view_share_file_item, parent, false)
            // Starts at tv_name so that a missing tv_name, the only case whose else branch does
            // not update missingId, is reported correctly.
            var missingId = R.id.tv_name
            val flReport = ViewLookup.findChildViewById(R.id.fl_report, view) as FrameLayout?
            if (flReport != null) {
                var checkId = R.id.iv_action
                val ivAction = ViewLookup.findChildViewById(R.id.iv_action, view) as ImageView?
                if (ivAction != null) {
                    checkId = R.id.iv_mask
                    val ivMask = ViewLookup.findChildViewById(R.id.iv_mask, view) as View?
                    if (ivMask != null) {
                        checkId = R.id.iv_play
                        val ivPlay = ViewLookup.findChildViewById(R.id.iv_play, view) as ImageView?
                        if (ivPlay != null) {
                            checkId = R.id.iv_video
                            val ivVideo = ViewLookup.findChildViewById(R.id.iv_video, view) as ImageView?
                            if (ivVideo != null) {
                                val tvDesc = ViewLookup.findChildViewById(R.id.tv_desc, view) as TextView?
                                if (tvDesc != null) {
                                    val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                                    if (tvName != null) {
                                        val binding = FileItemViews(
                                            view as ConstraintLayout, flReport, ivAction, ivMask,
                                            ivPlay, ivVideo, tvDesc, tvName
                                        )
                                        return FileViewHolder(binding)
                                    }
                                } else {
                                    missingId = R.id.tv_desc
                                }
                            } else {
                                missingId = checkId
                            }
                        } else {
                            missingId = checkId
                        }
                    } else {
                        missingId = checkId
                    }
                } else {
                    missingId = checkId
                }
            } else {
                missingId = R.id.fl_report
            }
            // Reached only when one of the required views above was not found.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == TYPE_VIDEO) {
            val view = parent.getLayoutInflater().inflate(R.layout.item_land_feed_list, parent, false)
            var missingId = R.id.card_content
            // card_content and iv_center_play are checked for presence but are not stored in the
            // FeedItemViews binding.
            if ((ViewLookup.findChildViewById(R.id.card_content, view) as CardView?) != null) {
                missingId = R.id.iv_bottom_mask
                val ivBottomMask = ViewLookup.findChildViewById(R.id.iv_bottom_mask, view) as View?
                if (ivBottomMask != null) {
                    missingId = R.id.iv_center_play
                    if ((ViewLookup.findChildViewById(R.id.iv_center_play, view) as ImageView?) != null) {
                        missingId = R.id.iv_content
                        val ivContent = ViewLookup.findChildViewById(R.id.iv_content, view) as ImageView?
                        if (ivContent != null) {
                            missingId = R.id.iv_more
                            val ivMore = ViewLookup.findChildViewById(R.id.iv_more, view) as ImageView?
                            if (ivMore != null) {
                                missingId = R.id.iv_report
                                val ivReport = ViewLookup.findChildViewById(R.id.iv_report, view) as ImageView?
                                if (ivReport != null) {
                                    missingId = R.id.tv_title
                                    val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
                                    if (tvTitle != null) {
                                        val binding = FeedItemViews()
                                        binding.root = view as ConstraintLayout
                                        binding.ivBottomMask = ivBottomMask
                                        binding.ivContent = ivContent
                                        binding.ivMore = ivMore
                                        binding.ivReport = ivReport
                                        binding.tvTitle = tvTitle
                                        return VideoHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId is advanced before each lookup, so it always holds the first id that
            // failed.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == TYPE_LOADING) {
            // 加载更多样式
            val view = parent.getLayoutInflater().inflate(R.layout.item_load_more, parent, false)
            val ivLoading = ViewLookup.findChildViewById(R.id.iv_loading, view) as ItemRotationImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_loading)
                )
            // The spinner holder wraps the root FrameLayout and the ItemRotationImageView, and the
            // load-more branch of onBindViewHolder reads the image through binding.second.
            val controller = DispatchHolder(4, view as FrameLayout, ivLoading)
            return FrameLayoutHolder(controller)
        } else if (viewType == TYPE_TITLE) {
            val view = parent.getLayoutInflater().inflate(R.layout.item_list_rec_title, parent, false)
            val recViewall = ViewLookup.findChildViewById(R.id.rec_viewall, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.rec_viewall)
                )
            // The title holder keeps the "view all" LinearLayout, which the bind code reads as
            // vb.second.
            return RenderViewHolder(
                ReportAdapter(view as FrameLayout, recViewall)
            )
        } else {
            // Default branch, which covers type 0 (folders) and any other unmatched type.
            val view = parent.getLayoutInflater().inflate(R.layout.view_share_folder_item, parent, false)
            var missingId = R.id.tv_name
            val flReport = ViewLookup.findChildViewById(R.id.fl_report, view) as FrameLayout?
            if (flReport != null) {
                val ivLabel = ViewLookup.findChildViewById(R.id.iv_label, view) as ImageView?
                if (ivLabel != null) {
                    val tvDesc = ViewLookup.findChildViewById(R.id.tv_desc, view) as TextView?
                    if (tvDesc != null) {
                        val tvName = ViewLookup.findChildViewById(R.id.tv_name, view) as TextView?
                        if (tvName != null) {
                            // The folder binding wraps the root, fl_report, iv_label, tv_desc and
                            // tv_name, in that order.
                            val binding = u15c4_2(view as ConstraintLayout, flReport, ivLabel, tvDesc, tvName)
                            return ShareViewHolder(binding)
                        }
                    } else {
                        missingId = R.id.tv_desc
                    }
                } else {
                    missingId = R.id.iv_label
                }
            } else {
                missingId = R.id.fl_report
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Row-click handler slot. onItemClick, secondaryCallback and actionClick share one slot, but
     * itemClick is separate.
     */
    @JvmField
    var itemClick: Function2<*, *, *>? = null
    /**
     * When true, one extra spinner row is appended as the last position.
     */
    @JvmField
    var hasLoadMore: Boolean = false
    @JvmField
    var actionClick: Function2<*, *, *>? = null
    @JvmField
    var videoEnabled: Boolean = false
    /**
     * Read while binding the spinner row; showLoading sets it and refreshes that row.
     */
    @JvmField
    var loadingVisible: Boolean = false
    /**
     * Ads are on by default and are recomputed from AppFlags.vipEnabled on each setItems.
     */
    @JvmField
    var adEnabled: Boolean = true
    /**
     * Raw-list index where the title row is inserted. Values of 0 or below mean there is no title.
     */
    @JvmField
    var headerPosition = -1
    /**
     * Ad-holder runnables that were bound while scrolling, kept in the order they were queued.
     */
    @JvmField
    val pendingTasks: ArrayList<SwitchRunnable> = ArrayList()
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Data count without the title, ad or spinner rows.
     */
    fun getRawItemCount(): Int = super.getItemCount()

    /**
     * Marks the current end of the data as the title position, so items appended afterwards follow
     * the title row and can become video rows.
     */
    fun recordHeaderPosition() {
        headerPosition = super.getItemCount()
    }

    /**
     * Turns ads off only for VIP users, and refreshes everything because every position after 0
     * shifts.
     */
    fun disableAds() {
        if (adEnabled && AppFlags.vipEnabled) {
            adEnabled = false
            notifyDataSetChanged()
        }
    }

    /**
     * Refreshes only the last row. This assumes the spinner is there, which needs hasLoadMore to
     * be set.
     */
    fun showLoading(visible: Boolean) {
        loadingVisible = visible
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Loads a file thumbnail with a size-adjusting transform and rounded corners. onLoad is passed
     * to DrawableLoadCallback.
     */
    fun loadThumbnail(
        imageView: ImageView,
        item: CouldFile,
        placeholderRes: Int,
        onLoad: Function1<*, *>
    ) {
        val context = imageView.context
        // 没有宽高信息时，先通过 FileSizeTarget 加载一次
        if (item.width <= 0 && item.height <= 0) {
            // Runs only when width and height are both 0 or less. It is a separate request into
            // FileSizeTarget, in addition to the display load below.
            val sizeRequest = (Glide.with(context) as ImageRequests).load(item.file_meta?.thumbnail)
            sizeRequest.into(FileSizeTarget(item, 1))
        }
        // The corner radius is 4 * density rounded to the nearest integer. For density 3 that is
        // (12 + 0.5).toInt() = 12.
        val requestOpts = ImageOptions()
            .transform(
                BitmapSizeTransform(
                    ImageSizeSetter(
                        this,
                        item,
                        1
                    )
                ), CornerTransform((4.0f * ScreenInfo.density + 0.5f).toInt())
            ) as ImageOptions
        // A placeholderRes of 0 means no placeholder. dontAnimate stops Glide's crossfade on
        // recycled rows.
        val builder = (Glide.with(imageView.context) as ImageRequests)
            .load(item.file_meta?.thumbnail)
        (if (placeholderRes != 0) builder.placeholder(placeholderRes) else builder)
            .addListener(DrawableLoadCallback(1, onLoad))
            .apply(requestOpts)
            .dontAnimate()
            .into(imageView)
    }

    override fun setItems(newItems: List<Any?>?, isRefresh: Boolean) {
        val region = AppFlags.cachedRegion
        // Set before super.setItems, so any counts that call computes already reflect the new ad
        // setting.
        adEnabled = !AppFlags.vipEnabled
        super.setItems(newItems, isRefresh)
    }

    /**
     * Items after the title. Example: a header at 20 with 35 raw items returns 15.
     */
    fun getFileCount(): Int {
        return super.getItemCount() - headerPosition
    }

    /** Run when the last row is bound; isLoadingMore keeps it to one call until the page arrives. */
    @JvmField
    var loadMoreListener: (() -> Any?)? = null
    /**
     * isLoadingMore and loading both read and write the same autoRefresh property, so clearing
     * either one allows the next page load.
     */
    var isLoadingMore by this::autoRefresh
    @set:JvmName("setLoadingFlag")
    var loading by this::autoRefresh
    /**
     * Alias for hasLoadMore. Setting it does not refresh the list, so a notify call is still
     * needed.
     */
    var hasMore by this::hasLoadMore
    /**
     * Writes loadingVisible directly, without the notifyItemChanged that showLoading performs.
     */
    var hasData by this::loadingVisible
    /** The channel page sets its report handler here (FileCallbackDispatcher kind 0, the report page). */
    var itemCallback by this::onItemLongClick
    /**
     * secondaryCallback and onItemClick both store into actionClick, so the last one assigned
     * replaces the other.
     */
    var secondaryCallback by this::actionClick
    var onItemClick by this::actionClick
    /** The report button's handler (channel pages); without one, report opens actionClick's sheet. */
    var onItemLongClick: Function2<*, *, *>? = null
    /** The row click as (position, item) where a page takes it that way (channel folder page). */
    var dispatcher: clicks.ItemClickListener? = null
    /** The title row's "view all" click (AdapterClickAction). */
    var actionCallback: Function0<*>? = null
    var groupClickListener: Any? = null
    var groupMoreCallback: Any? = null

    /**
     * These two return the raw data count and exclude synthetic rows.
     */
    fun dataCount() = getRawItemCount()
    fun newCount() = getRawItemCount()
    fun loadedCount() = getFileCount()
    /**
     * All four setters forward to showLoading and behave the same.
     */
    fun setLoading(visible: Boolean) = showLoading(visible)
    fun setLoadingState(visible: Boolean) = showLoading(visible)
    fun setLoadingVisible(visible: Boolean) = showLoading(visible)
    fun setEmptyCallback(visible: Boolean) = showLoading(visible)
    /** The link's own files end here: the recommended files that follow get the title row. */
    fun reset() = recordHeaderPosition()
    /**
     * Like reset, this fixes headerPosition at the current raw count.
     */
    fun showNoMore() = recordHeaderPosition()
    fun validateShareArgs(userId: String, linkId: String, platform: String) = Companion.validateShareArgs(userId, linkId, platform)
    /**
     * Forwards to the companion's validateShareArgs with the same three arguments.
     */
    fun setChannel(userId: String, linkId: String, platform: String) = validateShareArgs(userId, linkId, platform)


}
