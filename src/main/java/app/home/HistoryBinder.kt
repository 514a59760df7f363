package app.home

import android.view.View
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.action.ActionBinding
import com.quadevik.player.app.db.DatabaseHolder
import io.reactivex.rxjava3.core.Observable

class HistoryBinder(val binding: ActionBinding, val fragment: HomeFragment) {

    val adapterLazy = lazy { RecentAdapter() }

    fun refresh() {
        val source = Observable.just(12)
        // Work runs on the background scheduler; results are delivered on the main thread.
        val task = source.map { limit: Int -> DatabaseHolder.getDatabase()!!.tbaEventDao().query(limit) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The row is shown only when there is history.
        task.subscribe({ list ->
            binding.root.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            adapterLazy.value.setItems(list, true)
        }, SilentErrorConsumer)
    }
}
