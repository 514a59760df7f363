package com.quadevik.player.app.act

import android.view.View
import android.widget.LinearLayout
import app.browser.SearchTextWatcher
import app.core.setThrottledClickListener
import app.databinding.LoginFormBinding
import app.lite.ui.ReportClickListener
import app.lite.ui.ReportViewFactory
import com.quadevik.player.app.base.EmptyMvpActivity

/**
 * Report of a shared resource: six reasons (the last one asks for a description), an optional
 * e-mail, posted by ReportClickListener. Extras uid, res_id, level, linkId, source, platform.
 */
class LpReportActivityLite : EmptyMvpActivity() {
    val binding by lazy { ReportViewFactory(0, this).invoke() as LoginFormBinding }
    val uid by lazy { ReportViewFactory(2, this).invoke() as String }
    val resourceId by lazy { ReportViewFactory(3, this).invoke() as String }
    val level by lazy { ReportViewFactory(4, this).invoke() as String }
    val sourceId by lazy { ReportViewFactory(5, this).invoke() as String }
    val reportSource by lazy { ReportViewFactory(6, this).invoke() as String }
    val hostKey by lazy { ReportViewFactory(7, this).invoke() as String }

    /** The report type sent for each reason row; the server's own codes are not in the tree. */
    val typeKeys = listOf("1", "2", "3", "4", "5", "6")
    var isSubmitting = false

    @Suppress("UNCHECKED_CAST")
    fun typeViews() = ReportViewFactory(1, this).invoke() as Array<LinearLayout>

    override fun initView() {
        setContentView(binding.root)
        typeViews().forEachIndexed { i, row -> row.setOnClickListener { selectType(i) } }
        selectType(0)
    }

    override fun initData() {
        binding.ivBack.setThrottledClickListener(ReportClickListener(1, this))
        binding.btnCommit.setThrottledClickListener(ReportClickListener(0, this))
        binding.etContent.addTextChangedListener(SearchTextWatcher(this, 1))
    }

    /** Selects one reason row; the description box shows only for the last one. */
    fun selectType(index: Int) {
        typeViews().forEachIndexed { i, row -> row.isSelected = i == index }
        binding.layoutOtherContent.visibility = if (index == typeKeys.size - 1) View.VISIBLE else View.GONE
    }

    /** The description's length under its box. */
    fun updateCount() {
        binding.tvCount.text = binding.etContent.text.length.toString()
    }

    fun finishReport() {
        dismissLoading()
        finish()
    }

    companion object {
        const val classInit = 0
    }
}
