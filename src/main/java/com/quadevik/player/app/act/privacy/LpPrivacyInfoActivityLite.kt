/*
 * Shows the privacy-space entries in a RecyclerView and lets the user delete them. Each time the
 * screen resumes, the presenter's stored subscription is released and replaced by a new query. The
 * query runs on the io scheduler and delivers its result to a callback on the main thread. The
 * settings icon is also chosen from the two stored passwords. removeItem updates the adapter
 * first, then deletes the record and runs the DAO's update statement, and shows the empty layout
 * once no rows remain.
 */
package com.quadevik.player.app.act.privacy

import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.activity.u1fb3_2
import androidx.compose.ui.platform.u1d4d_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.PresenterCallback
import com.quadevik.player.app.base.BaseMvpActivity
import com.lite.tera.iplayerbox.R
import app.databinding.PanelRecyclerBinding
import com.quadevik.player.app.db.DatabaseHolder
import entity.FileEntity
import extensions.releaseIfIdle
import app.core.setThrottledClickListener
import factories.ValueFactory
import listeners.PrivacyItemListener
import ui.ApiClient
import ui.BaseView
import app.prefs.AppPrefs
import privacyspace.AtomicFileWriter
import privacyspace.DialogHolder
import privacyspace.InfoClickAction
import privacyspace.InfoItemAction
import privacyspace.PrivacyFileQuery
import app.privacy.ui.PrivacyVideoAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class LpPrivacyInfoActivityLite :
    BaseMvpActivity<ApiClient, AtomicFileWriter, DialogHolder>(),
    AtomicFileWriter {

    /**
     * Built on the first getBinding call; the same binding instance serves setContentView and
     * every later view lookup.
     */
    private val bindingLazy = lazy(u1fb3_2(this, 28))

    /**
     * One adapter instance is shared by the RecyclerView, the listeners set in initData and
     * removeItem.
     */
    private val adapterLazy = lazy(ValueFactory(14))

    /**
     * No model object is supplied to the base class for this screen.
     */
    override fun createModel(): ApiClient? {
        return null
    }

    override fun createPresenter(): u1d4d_2 {
        return DialogHolder(1)
    }

    /**
     * The activity serves as its own view, which it can do because it implements AtomicFileWriter.
     */
    override fun createView(): BaseView {
        return this
    }

    override fun onResume() {
        super.onResume()

        (presenter as DialogHolder?)?.run {
            // The subscription held in panel is passed to releaseIfIdle before panel is
            // overwritten, so panel only ever holds the subscription from the latest resume.
            panel.releaseIfIdle()
            // A single item is emitted only to trigger the PrivacyFileQuery mapping on an io
            // thread. The result is then observed on the main thread so the callback can update
            // views.
            val observable = Observable.just("").map(PrivacyFileQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = observable.subscribe(PresenterCallback(this, 29))
            panel = observer
        }

        // The reset icon appears only when both passwords are non-empty; if either one is empty,
        // the home settings icon is used.
        if (AppPrefs.personalSpacePwd.isNotEmpty() && AppPrefs.personalSpaceSafePwd.isNotEmpty()) {
            getBinding().ivSetting.setImageResource(R.mipmap.ic_privacy_reset)
        } else {
            getBinding().ivSetting.setImageResource(R.mipmap.ic_home_setting)
        }
    }

    fun getAdapter(): PrivacyVideoAdapter = adapterLazy.value as PrivacyVideoAdapter

    fun getBinding(): PanelRecyclerBinding = bindingLazy.value as PanelRecyclerBinding

    override fun initView() {
        initSdk()
        setContentView(getBinding().root)
        getBinding().run {
            // The empty layout starts out visible, and only showEmptyState changes it later.
            layoutEmpty.isVisible = true
            recyclerView.layoutManager = LinearLayoutManager(this@LpPrivacyInfoActivityLite)
            recyclerView.adapter = getAdapter()
        }
    }

    override fun initData() {
        getBinding().run {
            ivBack.setThrottledClickListener(InfoClickAction(this@LpPrivacyInfoActivityLite, 0))
            ivSetting.setThrottledClickListener(InfoClickAction(this@LpPrivacyInfoActivityLite, 1))
        }
        getAdapter().apply {
            primaryHelper = InfoItemAction(this@LpPrivacyInfoActivityLite, 0)
            secondaryHelper = InfoItemAction(this@LpPrivacyInfoActivityLite, 1)
            icon = PrivacyItemListener(this@LpPrivacyInfoActivityLite)
        }
    }

    /**
     * position must be a valid index in the adapter. The row is removed from the list even if the
     * database is unavailable.
     */
    fun removeItem(position: Int, info: FileEntity) {
        getAdapter().let {
            it.removeItem(position)
            it.notifyItemRemoved(position)
            // Rows after the removed one are rebound so their positions shift. For example,
            // removing index 1 from 5 rows leaves itemCount 4 and refreshes the range (1, 3).
            it.notifyItemRangeChanged(position, it.itemCount - position)
        }

        // If either the database or the DAO is null, the database work is skipped, but the
        // empty-state check below still runs.
        val database = DatabaseHolder.getDatabase()
        if (database != null) {
            val dao = database.playHistoryDao()
            if (dao != null) {
                // Delete the record, then run the DAO's shared update statement, each in its own transaction
                val entities = arrayOf(info)
                val db = dao.database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    dao.deletionAdapter.handleMultiple(entities)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                db.assertNotSuspendingTransaction()
                // The statement is acquired before the transaction starts. It is released in the
                // finally block after endTransaction, so it is returned even if
                // executeUpdateDelete throws.
                val statementHolder = dao.clearStatement
                val statement = statementHolder.acquire()
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                    statementHolder.release(statement)
                }
            }
        }
        // This path only ever shows the empty layout; the list is hidden again only after the last
        // row has been removed.
        if (getAdapter().itemCount == 0) {
            showEmptyState(true)
        }
    }

    /**
     * The list and the empty layout always end up with opposite visibility: true shows the empty
     * layout, false shows the list.
     */
    fun showEmptyState(show: Boolean) {
        getBinding().run {
            recyclerView.isVisible = !show
            layoutEmpty.isVisible = show
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
