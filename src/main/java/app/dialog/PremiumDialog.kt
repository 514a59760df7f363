/*
 * Shows a centered paywall offering up to two plans, read from positions 0 and 1 of appSubItems.
 * onCreate binds the views and publishes the dialog through the static current reference. It wires
 * close, continue and the two legal links by action code, shows each plan row only when its entry
 * is present and preselects the second plan. selectPlan keeps the highlighted row and selectedPlan
 * in step.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.billing.Consumer
import app.billing.ProductWrapper
import app.core.Analytics
import app.core.setThrottledClickListener
import app.databinding.DetailPanelBinding
import java.lang.ref.WeakReference
import java.util.ArrayList
import ui.BaseDialog

class PremiumDialog(context: Activity, val appSubItems: ArrayList<Any>) : BaseDialog(context) {

    private val binding: DetailPanelBinding by lazy {
        DialogBinderFactory(context, 0).invoke() as DetailPanelBinding
    }
    /**
     * getOrNull and the safe cast make a short list or a non-Consumer entry yield null instead of
     * throwing.
     */
    private val weekPlan: Consumer? by lazy { appSubItems.getOrNull(0) as? Consumer }
    private val lifetimePlan: Consumer? by lazy { appSubItems.getOrNull(1) as? Consumer }
    /**
     * Order matters: each array index equals the plan index that selectPlan uses.
     */
    private val planViews by lazy {
        arrayOf(
            binding.layoutSubWeek,
            binding.layoutSubLifetime,
        )
    }
    var selectedPlan: Consumer? = null

    companion object {
        @JvmField
        var current: WeakReference<*>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 17 is Gravity.CENTER.
        showContent(binding.root, 17)
        current = WeakReference(this)
        binding.ivClose.setThrottledClickListener(PremiumClickListener(this, 0))
        binding.tvContinue.setThrottledClickListener(PremiumClickListener(this, 1))
        binding.tvTos.setThrottledClickListener(PremiumClickListener(this, 2))
        binding.tvPp.setThrottledClickListener(PremiumClickListener(this, 3))
        planViews.forEachIndexed { index, view ->
            view.setThrottledClickListener(io.bidmachine.media3.ui.u15bb_2(this, index, 5))
        }
        weekPlan?.let {
            binding.layoutSubWeek.visibility = View.VISIBLE
            binding.tvWeekPrice.text = (it as ProductWrapper).getFormattedPrice()
            binding.tvWeekDesc.text = ""
        }
        lifetimePlan?.let {
            binding.layoutSubLifetime.visibility = View.VISIBLE
            binding.tvLifetimePrice.text = (it as ProductWrapper).getFormattedPrice()
            binding.tvLifetimeDesc.text = ""
        }
        // The lifetime plan is the default choice; if that entry is missing, selectedPlan starts
        // as null.
        selectPlan(1)
        Analytics.logEventWith("premium_expose") { }
    }

    override fun showContent(view: View, gravity: Int) {
        setContentView(view)
        applyGravity(gravity)
    }

    fun selectPlan(index: Int) {
        // For example, index 0 highlights the week row, clears the lifetime row and sets
        // selectedPlan to weekPlan; an index outside 0 to 1 clears both rows and leaves
        // selectedPlan null.
        planViews.forEachIndexed { idx, view ->
            view.isSelected = (idx == index)
        }
        selectedPlan = when (index) {
            0 -> weekPlan
            1 -> lifetimePlan
            else -> null
        }
    }
}
