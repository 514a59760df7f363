/*
 * Handles the result of a landing-page link load, cast to FileLinkInfo, and updates the owner's
 * LpShareReceiveActivityLite according to kind. Kind 0 renders the first load: the not-found
 * state, the user header, cached user values, a one-time install payload, the channel record and
 * the video lists. Kind 1 appends the first page of files and fills the session id once. Other
 * kinds append later pages and always reset the owner's loadMoreState. When the owner's holder is
 * null, the UI steps are skipped, but the label and cache writes for kind 0 still run.
 */
package app.landpage

import app.analytics.AnalyticsPayloads
import app.analytics.InstallInfo
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.quadevik.player.app.TheApplicationLite
import com.quadevik.player.app.act.channel.ChannelInfo
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.FileLinkInfo
import com.lite.tera.iplayerbox.R
import app.core.Analytics as Instant
import app.core.setThrottledClickListener
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject
import app.prefs.AppPrefs
import app.remoteconfig.AppFlags
import app.remoteconfig.UserLabelManager
import app.startup.StartupTask
import subscription.ChannelRegistryHolder as ChannelStore

/**
 * The kind is fixed at construction and picks the branch that invoke runs; the result may be null
 * when the load failed.
 */
class ItemClickListener(val owner: LinkLoadTask, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The nullable cast lets a null result through, but any non-null value that is not a
        // FileLinkInfo throws ClassCastException.
        val it = result as FileLinkInfo?
        when (kind) {
            0 -> {
                (owner.holder as LpShareReceiveActivityLite?)?.dismissLoading()
                // A null result logs landpage_fail and shows the not-exist layout with t_noexist;
                // it returns early if the holder is gone.
                if (it == null) {
                    Instant.trackEvent("landpage_fail", null)
                    val binding = (owner.holder as LpShareReceiveActivityLite?)?.binding ?: return
                    binding.rvContent.visibility = View.GONE
                    binding.layoutNotExist.visibility = View.VISIBLE
                    binding.tvEmptyContent.setText(R.string.t_noexist)
                    return
                }
                it.user?.also { user ->
                    val labels = user.labels
                    // Labels are saved and the user is bound before the holder check, so this
                    // happens even without an activity; bindUser gets an empty string for a null
                    // id.
                    UserLabelManager.saveLabels(owner.from, labels)
                    UserLabelManager.bindUser(user.id ?: "", owner.from)

                    // return@also leaves only the user block, so the video lists below are still
                    // handled.
                    val holder = owner.holder as LpShareReceiveActivityLite? ?: return@also
                    val binding = holder.binding

                    binding.layoutTop.visibility = View.VISIBLE
                    Glide.with(holder)
                        .load(user.picture ?: "")
                        .apply(RequestOptions()
                            .placeholder(R.mipmap.ic_channel_def_portrait)
                            .error(R.mipmap.ic_channel_def_portrait)
                            .circleCrop())
                        .into(binding.ivAvatar)
                    binding.tvName.text = user.name.orEmpty()

                    // The text view is shown only for a non-empty telegramAddress; otherwise it
                    // keeps its layout visibility.
                    val price = user.telegramAddress.orEmpty()
                    if (price.isNotEmpty()) {
                        binding.tvTgurl.visibility = View.VISIBLE
                        binding.tvTgurl.text = price
                        binding.tvTgurl.setThrottledClickListener(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u1fb3_2(8, holder, price)
                        )
                    }
                    val newRegion = user.id.orEmpty()
                    val newUserId = user.email.orEmpty()
                    val newPackage = holder.getLinkId()

                    // These cached values are overwritten on every load that carries a user, and
                    // cachedUserId, taken from email here, gates the install payload below.
                    AppFlags.cachedRegion = newRegion
                    AppFlags.cachedUserId = newUserId
                    AppFlags.cachedPackage = newPackage

                    val userEmail = user.email.orEmpty()
                    // cachedConfig is updated before the post, so a repeat load with the same
                    // email does not post StartupTask(20) again.
                    if (userEmail.isEmpty().not() && AppFlags.cachedConfig != userEmail) {
                        AppFlags.cachedConfig = userEmail
                        AppPrefs.lastOpenLandPageUserEmail = userEmail
                        TheApplicationLite.mainHandler.post(StartupTask(20))
                    }

                    // a stored install payload is sent once, after the user's email is known
                    val installPayload = AppPrefs.installInfo
                    if (!TextUtils.isEmpty(installPayload) && !TextUtils.isEmpty(AppFlags.cachedUserId)) {
                        // The stored payload is cleared before parsing, so a malformed payload is
                        // dropped, not retried; the catch only prints it.
                        AppPrefs.installInfo = ""
                        try {
                            val json = JSONObject(installPayload)
                            val referrer = json.optString("referrer") ?: ""
                            val version = json.optString("version") ?: ""
                            // optLong yields 0 for any missing time key, so partial payloads are
                            // still sent.
                            val clickTime = json.optLong("clickTime")
                            val beginTime = json.optLong("beginTime")
                            val clickServerTime = json.optLong("clickServerTime")
                            val beginServerTime = json.optLong("beginServerTime")
                            val installTime = json.optLong("installTime")
                            val updateTime = json.optLong("updateTime")
                            AnalyticsPayloads.send(
                                AnalyticsPayloads.buildInstallPayload(
                                    InstallInfo(
                                        referrer, version, clickTime, beginTime,
                                        clickServerTime, beginServerTime, installTime, updateTime
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // holder.user is set first because the channel record below reads it back
                    // through holder.user.
                    holder.user = user

                    holder.adapter.validateShareArgs(user.id.orEmpty(), holder.getLinkId(), holder.getPlatform())
                    // Subscription state is read from ChannelStore by user id and pushed to the
                    // activity's UI at once.
                    holder.isSubscribed = ChannelStore.isSubscribed(user.id.orEmpty())
                    holder.updateSubscribeState(holder.isSubscribed)
                    holder.user?.let { user ->
                        val channel = ChannelInfo(
                            user.id ?: "",
                            user.name ?: "",
                            user.picture ?: "",
                            user.email ?: "",
                            holder.getLinkId(),
                            0,
                            holder.getPlatform()
                        )
                        ChannelStore.save(channel)
                    }

                }

                // 加载首页视频
                val firstVideo = it?.files?.firstOrNull { item -> item.file_meta?.violation != true }

                // Example: for files [A flagged, B], firstVideo is B, so this branch runs and hot
                // and recent lose flagged items, while files is passed unfiltered. For [A flagged]
                // the next branch shows files with empty side lists, and no files at all shows
                // t_link_has_expired.
                if (it?.files?.isNotEmpty() == true && firstVideo != null) {
                    // A file is kept unless violation is exactly true, so a null file_meta or a
                    // null violation counts as allowed.
                    val recentVideos = it.recentVideos?.filter { file -> file.file_meta?.violation != true } ?: emptyList()
                    val hotVideos = it.hotVideos?.filter { file -> file.file_meta?.violation != true } ?: emptyList()
                    (owner.holder as LpShareReceiveActivityLite?)?.showVideos(
                        files = it.files,
                        recentVideos = recentVideos,
                        hotVideos = hotVideos
                    )
                } else if (it?.files?.isNotEmpty() == true) {
                    (owner.holder as LpShareReceiveActivityLite?)?.showVideos(it.files, emptyList(), emptyList())
                } else {
                    val binding = (owner.holder as LpShareReceiveActivityLite?)?.binding ?: return
                    binding.rvContent.visibility = View.GONE
                    binding.layoutNotExist.visibility = View.VISIBLE
                    binding.tvEmptyContent.setText(R.string.t_link_has_expired)
                }
            }

            1 -> {
                // The page counter is reset before the first page is applied.
                owner.page = 0
                val userInfo = it?.user
                val files = it?.files.orEmpty()
                (owner.holder as LpShareReceiveActivityLite?)?.let { holder ->
                    if (holder.sessionId.isEmpty()) {
                        // The session id is filled only while empty: from the user id, else from
                        // the first file's findUserId. A user with a null id leaves it empty, so a
                        // later load can fill it.
                        holder.sessionId = when {
                            userInfo != null -> userInfo.id ?: ""
                            else -> files.firstOrNull()?.findUserId().orEmpty()
                        }
                    }

                    // An empty first page clears isFirst and hides the loading footer without
                    // touching the list.
                    if (files.isEmpty()) {
                        holder.isFirst = false
                        holder.adapter.setLoadingVisible(false)
                    } else {
                        // startPos is read before addItems so the insert range covers exactly the
                        // new rows; for example, 5 items plus 3 added gives
                        // notifyItemRangeInserted(5, 3).
                        val startPos = holder.adapter.itemCount
                        holder.adapter.addItems(files, false)
                        holder.adapter.notifyItemRangeInserted(startPos, holder.adapter.itemCount - startPos)
                        holder.adapter.autoRefresh = false
                    }
                }
            }
            else -> {
                // A null result leaves the list and hasMore untouched; only loadMoreState is
                // reset.
                if (it != null) {
                    (owner.holder as LpShareReceiveActivityLite?)?.let { holder ->
                        holder.adapter.autoRefresh = false
                        val files = it.files
                        if (files.isEmpty()) {
                            // An empty page ends paging: hasMore is cleared, the footer is hidden
                            // and the header position is recorded.
                            holder.hasMore = false
                            holder.adapter.setLoadingVisible(false)
                            holder.adapter.recordHeaderPosition()
                        } else {
                            val startPos = holder.adapter.itemCount
                            holder.adapter.addItems(files, false)
                            holder.adapter.notifyItemRangeInserted(
                                startPos,
                                holder.adapter.itemCount - startPos
                            )
                        }
                    }
                }
                // This runs for null and non-null results alike, so the load-more state is reset
                // whatever the outcome.
                owner.loadMoreState = -1
            }
        }
    }
}
