package com.quadevik.player.app.act.channel

import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.UserChannelLoader
import app.core.setThrottledClickListener
import app.databinding.DualRecyclerBinding
import app.home.ChannelAdapter
import app.home.SilentErrorConsumer
import app.lite.callback.Dispatcher
import com.quadevik.player.app.base.EmptyMvpActivity
import com.quadevik.player.app.db.DatabaseHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/** The subscribed channels (table_user_channel); each opens its channel page. */
class LpUserChannelActivityLite : EmptyMvpActivity() {

    private val binding by lazy { androidx.activity.u1fb3_2(this, 10).invoke() as DualRecyclerBinding }

    private val adapter = ChannelAdapter()

    override fun initView() {
        setContentView(binding.root)
        binding.ivBack.setThrottledClickListener(com.applovin.mediation.nativeAds.u1f2e_2(this, 25))
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.onItemClick = Dispatcher(this, 15)
    }

    override fun initData() {
        Single.fromCallable { UserChannelLoader.apply(DatabaseHolder.getDatabase()!!.userChannelDao()) as List<*> }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setItems(it, true) }, SilentErrorConsumer)
    }

    companion object
}
