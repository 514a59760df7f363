/*
 * Shows the play history in a list that is reloaded from the database every time the screen
 * resumes. initView attaches the layout and gives the recycler its linear layout and the shared
 * adapter. initData wires the back button, the delete-all button and row clicks. onResume queries
 * the history DAO on an I/O thread and passes the rows, or an empty list on failure, to that same
 * adapter on the main thread.
 */
package com.quadevik.player.app.act.history

import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.recyclerview.widget.LinearLayoutManager

import com.quadevik.player.app.base.EmptyMvpActivity

import app.history.ui.HistoryAdapter
import app.history.ui.HistoryActionListener
import app.download.ResultHandler
import history.PlayHistoryEntity

import app.lite.callback.Dispatcher
import com.quadevik.player.app.db.DatabaseHolder

import app.databinding.IconRecyclerBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import app.core.setThrottledClickListener

class LpHistoryActivityLite : EmptyMvpActivity() {

    /**
     * Inflated once, on first access. initView sets its root as the content view, and initData
     * reuses the same instance for the buttons.
     */
    private val binding by lazy { IconRecyclerBinding.inflate(layoutInflater) }

    /**
     * A single instance is shared by the recycler, set in initView, and by the callback and
     * row-click wiring in initData.
     */
    val adapter by lazy { HistoryAdapter() }

    override fun initData() {
        val binding = binding
        binding.ivBack.setThrottledClickListener {
            finish()
        }
        adapter.callback = ResultHandler(this, 9)
        binding.ivAllDelete.setThrottledClickListener(HistoryActionListener(this, 1))

        // A row opens as the history hub's row click does (Dispatcher kind 16): landing page or player.
        adapter.listener = {
            Dispatcher(this, 16).onItemClick(0, it)
        }
    }

    override fun initView() {
        initSdk()

        setContentView(binding.root)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@LpHistoryActivityLite)

            adapter = this@LpHistoryActivityLite.adapter
        }
    }

    /**
     * The reload runs on every resume, not once, so the list picks up entries added or deleted
     * while another screen was in front.
     */
    override fun onResume() {
        super.onResume()

        val onLoaded = { list: List<PlayHistoryEntity> -> adapter.setItems(list, true) }

        // Load up to 100 history entries in the background and deliver them on the main thread
        val task = Single.just(100).map { limit: Int -> DatabaseHolder.getDatabase()!!.tbaEventDao().query(limit) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Errors are routed to onLoaded with an empty list instead of reaching the app as a crash.
        // This includes the !! throwing inside map when no database is returned.
        task.subscribe({ list -> onLoaded(list) }, { onLoaded(emptyList()) })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
