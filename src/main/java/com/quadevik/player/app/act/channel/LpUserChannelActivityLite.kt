/*
 * initData reads the subscribed channels from the database on an io thread and hands the list to
 * the main thread. It fills the first list from it and then asks the server for a recommendation
 * based on the first entry. The recommendation arrives through a callback and replaces the second
 * list with one row. Both lists send clicks to the same Dispatcher kind, so both open channel
 * pages the same way. Any load error is handed to SilentErrorConsumer.
 */
package com.quadevik.player.app.act.channel

import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.UserChannelLoader
import app.core.setThrottledClickListener
import app.databinding.DualRecyclerBinding
import app.home.ChannelAdapter
import app.home.SilentErrorConsumer
import app.hosts.HostConfig
import app.lite.callback.Dispatcher
import app.remoteconfig.RecommendLoader
import com.quadevik.player.app.base.EmptyMvpActivity
import com.quadevik.player.app.db.DatabaseHolder
import com.quadevik.player.app.db.entity.UserChannelEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The subscribed channels (table_user_channel) and a recommended one; each opens its channel page. */
class LpUserChannelActivityLite : EmptyMvpActivity() {

    private val binding by lazy { androidx.activity.u1fb3_2(this, 10).invoke() as DualRecyclerBinding }

    /**
     * Subscribed channels. recommendAdapter holds at most the one recommended row.
     */
    private val adapter = ChannelAdapter()
    private val recommendAdapter = ChannelAdapter()

    override fun initView() {
        setContentView(binding.root)
        binding.ivBack.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(this, 25))
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.onItemClick = Dispatcher(this, 15)
        binding.rvOpe.layoutManager = LinearLayoutManager(this)
        binding.rvOpe.adapter = recommendAdapter
        recommendAdapter.onItemClick = Dispatcher(this, 15)
    }

    override fun initData() {
        // fromCallable turns a throw here, including a null database, into the error that
        // SilentErrorConsumer receives.
        Single.fromCallable { UserChannelLoader.apply(DatabaseHolder.getDatabase()!!.userChannelDao()) as List<*> }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setItems(it, true); recommend(it) }, SilentErrorConsumer)
    }

    /**
     * The server's pick for the newest subscribed channel (user_by_label, then that user's files by
     * uid) as one row of type 2 ("recommend" in the click event).
     */
    private fun recommend(subscribed: List<*>) {
        // With no subscriptions, no request is made and the recommend list stays empty.
        val uid = (subscribed.firstOrNull() as UserChannelEntity?)?.userId ?: return
        val loader = RecommendLoader(HostConfig.hostsFor(""))
        // A null result or a result without a user leaves the recommend list as it was.
        loader.callback = { info ->
            info?.user?.let { u ->
                recommendAdapter.setItems(listOf(UserChannelEntity("", u.id, "", u.name, u.email, u.picture, "", 0, 0, 2, 0L)), true)
            }
        }
        // The answer arrives later through the callback set above.
        loader.requestUsers(uid, 1, 1, true)
    }

    companion object
}
