package app.home

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.facebook.internal.ua39_2
import com.ironsource.mediationsdk.u1d4d_2
import com.ironsource.sdk.controller.u1bc7_2
import consumers.ErrorConsumer
import consumers.ResultConsumer
import app.ui.action.ActionBinding
import lazyinit.LazyFactory
import lazyinit.LazyValue2
import io.reactivex.rxjava3.core.Observable

class HistoryBinder(val binding: ActionBinding, val fragment: HomeFragment) {

    val lazyValue: LazyValue2 = LazyFactory.create(u1d4d_2(6))

    fun subscribe() {
        val callback = u1bc7_2(this, 7)
        val source = Observable.just(12)
        val mapper = ua39_2(12)
        // Work runs on the background scheduler; results are delivered on the main thread.
        val task = source.map(mapper).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Both consumers wrap the same callback, so it receives results and errors alike.
        val onResult = ResultConsumer(0, callback)
        val onError = ErrorConsumer(0, callback)
        task.subscribe(onResult, onError)
    }
}
