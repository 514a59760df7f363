/*
 * A subscription paywall screen. It lists week, year and lifetime products from PremiumBilling,
 * lets the user pick one, and switches to a subscribed summary when AppFlags.vipEnabled is set.
 * The activity is its own MVP view, and its presenter must exist before refreshSubscriptionState
 * builds the plan list. The binding, the open parameters and the plan views come from three lazy
 * delegates, so each is built on first use. initView does the first refresh and registers
 * vipReceiver, which onDestroy unregisters; selectedIndex and the three product fields carry state
 * between refreshes and selectPlan.
 */
package com.quadevik.player.app.act.subs

import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.u1d4d_2
import app.billing.Consumer as AppSubItem
import app.billing.PremiumBilling
import app.billing.ProductWrapper
import com.facebook.internal.u1bc7_2
import com.quadevik.player.app.base.BaseMvpActivity
import com.lite.tera.iplayerbox.R
import app.remoteconfig.AppFlags
import app.core.Analytics
import app.core.registerReceiver2
import app.core.setThrottledClickListener
import app.core.unregisterReceiver2
import app.databinding.MainScreenBinding
import io.bidmachine.media3.ui.u15bb_2
import lazy.Lazies
import ui.ApiClient
import ui.BaseView
import app.prefs.AppPrefs
import subs.ChannelDirController
import subs.ui.SubsBindingFactory
import subs.ui.SubsClickListener
import subs.SubsManagerView
import app.core.ThrottledClickListener
import subs.view
import java.text.DecimalFormat
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class LpSubsManagerActivityLite : BaseMvpActivity<ApiClient, SubsManagerView, ChannelDirController>(), SubsManagerView {

    /**
     * Filled by refreshSubscriptionState from the pending product list. All three are reset to
     * null before each non-empty pass, so a product that is no longer listed hides its plan row.
     */
    var weekSubItem: ProductWrapper? = null
    var yearSubItem: ProductWrapper? = null
    var lifetimeSubItem: ProductWrapper? = null
    /**
     * The product for the highlighted plan, set only by selectPlan. It is null when the chosen
     * plan has no product or the index has no branch.
     */
    var selectedSubItem: AppSubItem? = null
    /**
     * -1 means no plan has been chosen yet. Once set, it is kept across refreshes, so a reload
     * reselects the same plan.
     */
    var selectedIndex: Int = -1
    val vipReceiver = u1bc7_2(this, 11)
    /**
     * The three delegates share one factory type and differ by kind, as the casting getters below
     * show: 0 gives the MainScreenBinding, 1 the SubsOpenParams and 2 the plan FrameLayout array.
     */
    val bindingDelegate = Lazies.of(SubsBindingFactory(this, 0))
    val openParamsDelegate = Lazies.of(SubsBindingFactory(this, 1))
    val planViewsDelegate = Lazies.of(SubsBindingFactory(this, 2))

    override fun onDestroy() {
        // Pairs with the registration in initView and runs before super.onDestroy.
        unregisterReceiver2(vipReceiver)
        super.onDestroy()
        if ("home" == openParams.from) {
            if (openParams.enabled) {
            }
        }
    }

    override fun createPresenter(): u1d4d_2 {
        return ChannelDirController(1)
    }

    /**
     * Returning the activity itself is what lets refreshSubscriptionState cast the presenter's
     * view to SubsManagerView.
     */
    override fun createView(): BaseView {
        return this
    }

    override fun createModel(): ApiClient? {
        return null
    }

    /** The presenter, null until the screen has made it. */
    val channelDirController: ChannelDirController?
        get() = presenter as ChannelDirController?

    /** The restore keeps the loading dialog up until its answer is in. */
    fun loadProductDetails() = showLoading2()

    companion object {
        /** The plan preselected on first show: lifetime. */
        const val DEFAULT_PLAN_INDEX = 2
    }

    val openParams: SubsOpenParams
        get() = openParamsDelegate.getValue() as SubsOpenParams

    val binding: MainScreenBinding
        get() = bindingDelegate.getValue() as MainScreenBinding

    override fun initData() {
        // The back, terms, privacy, continue and restore views get SubsClickListener instances
        // with kinds 0 to 4. The terms and privacy listeners are each shared by two views.
        val backListener = SubsClickListener(this, 0)
        binding.ivBack.setThrottledClickListener(backListener)
        val tosListener = SubsClickListener(this, 1)
        val ppListener = SubsClickListener(this, 2)
        binding.tvTos.setThrottledClickListener(tosListener)
        binding.tvTos1.setThrottledClickListener(tosListener)
        binding.tvPp.setThrottledClickListener(ppListener)
        binding.tvPp1.setThrottledClickListener(ppListener)
        binding.tvContinue.setThrottledClickListener(SubsClickListener(this, 3))
        binding.tvRestore.setThrottledClickListener(SubsClickListener(this, 4))
        var index = 0
        val planViews = planViewsDelegate.getValue() as Array<FrameLayout>
        val planViewsLength = planViews.size
        // Each plan view gets its own listener built with its array index. selectPlan treats the
        // same indices as plan numbers and marks planViews[i] selected.
        while (index < planViewsLength) {
            // plan clicks are throttled to one per 300 ms
            planViews[index].setOnClickListener(ThrottledClickListener(
                300L,
                u15bb_2(
                    this,
                    index,
                    3
                )
            ))
            index++
        }
    }

    override fun initView() {
        // initSdk runs before the binding is inflated and set as content.
        initSdk()
        setContentView(binding.root)
        // The acceleration banner shows only when the screen was opened with from equal to
        // "accelerate".
        binding.layoutVideoAcc.visibility = if ("accelerate" == openParams.from) View.VISIBLE else View.GONE
        // Passing true makes the unsubscribed path show the loading dialog.
        refreshSubscriptionState(true)
        // Registered after the first refresh and unregistered in onDestroy.
        registerReceiver2(vipReceiver, IntentFilter("receiver_sub.vip"))
        Analytics.logEvent("premium_expose") {
        }
    }

    /**
     * Highlights only the plan view at index and clears the rest, then fills the auto-renew text.
     * Week and year put the product's formatted price into their strings, using an empty price
     * when the product is missing. Lifetime uses a fixed string, and any other index clears both
     * the text and selectedSubItem. Example: selectPlan(1) with a yearly product priced "$49.99"
     * fills t_auto_sub_price_year with "$49.99" and sets selectedSubItem to yearSubItem.
     */
    fun selectPlan(index: Int) {
        selectedIndex = index
        val planViews = planViewsDelegate.getValue() as Array<FrameLayout>
        for (i in planViews.indices) {
            planViews[i].isSelected = index == i
        }
        var price: String
        when (index) {
            0 -> {
                price = weekSubItem?.getFormattedPrice() ?: ""
                price = getString(R.string.t_auto_sub_price_week, price)
                selectedSubItem = weekSubItem
            }
            1 -> {
                price = yearSubItem?.getFormattedPrice() ?: ""
                price = getString(R.string.t_auto_sub_price_year, price)
                selectedSubItem = yearSubItem
            }
            2 -> {
                selectedSubItem = lifetimeSubItem
                price = getString(R.string.t_auto_sub_price_life)
            }
            else -> {
                price = ""
                selectedSubItem = null
            }
        }
        binding.tvAutoPrice.text = price
    }

    /**
     * Shows either the subscribed summary or the plan list. With vipEnabled it reads the deadline
     * and sub id from AppPrefs. Otherwise it may ask PremiumBilling to reload, then sorts the
     * pending list into week, year and lifetime products and lays out the plans.
     */
    fun refreshSubscriptionState(isInit: Boolean) {
        if (AppFlags.vipEnabled) {
            setScrollVisible(false)
            setVipLayoutVisible(true)
            binding.ivVip.setImageResource(R.mipmap.ic_subs_vip_p)
            binding.tvSubText.setText(R.string.t_label_sub_success)
            binding.tvRestore.visibility = View.VISIBLE
            val deadline = AppPrefs.vipDeadline
            // A vipDeadline of -1 means lifetime and values below 1000 show a dash. Larger values
            // are formatted as epoch milliseconds in yyyy-MM-dd, using the default locale.
            val des = when {
                deadline == -1L -> getString(R.string.t_all_life)
                deadline < 1000 -> getString(R.string.t_deadline_x, "-")
                else -> {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    getString(R.string.t_deadline_x, sdf.format(deadline))
                }
            }
            binding.tvDeadline.text = des
            binding.tvDeadline2.text = des
            val subId = AppPrefs.subId
            // Weekly ids are checked first, then yearly; any other id is labelled lifetime.
            val typeDes = when {
                subId in PremiumBilling.weeklySkus -> getString(R.string.t_auto_sub_price_week_result)
                PremiumBilling.isYearly(subId) -> getString(R.string.t_auto_sub_price_year_result)
                else -> getString(R.string.t_auto_sub_price_life_result)
            }
            binding.tvAutoPrice2.text = typeDes
        } else {
            if (isInit)
                showLoading2()
            channelDirController?.let { p ->
                if (PremiumBilling.pending.isEmpty()) {
                    val refresher = PremiumBilling.refresher
                    if (refresher == null || refresher.productsLoaded && refresher.subsLoaded) {
                        if (PremiumBilling.pending.size != 3)
                            PremiumBilling.refreshProducts()
                    }
                }
                val iterator = PremiumBilling.pending
                // With nothing pending, the loading dialog is dismissed and the plan list stays as
                // it was.
                if (iterator.isEmpty()) {
                    (p.view as? SubsManagerView)?.dismissLoading()
                } else {
                    (p.view as? SubsManagerView)?.run {
                        dismissLoading()
                        weekSubItem = null
                        yearSubItem = null
                        lifetimeSubItem = null
                        // Each element must be a ProductWrapper or the cast throws. An id is
                        // matched weekly first, then yearly, then lifetime, and ids matching none
                        // are skipped. With several products of one kind, the last one wins.
                        for (element in iterator) {
                            val product = element as ProductWrapper
                            val productId = product.productId
                            if (productId in PremiumBilling.weeklySkus) {
                                weekSubItem = product
                            } else if (PremiumBilling.isYearly(productId)) {
                                yearSubItem = product
                            } else if (PremiumBilling.isLifetime(productId)) {
                                lifetimeSubItem = product
                            }
                        }
                        if (weekSubItem == null && yearSubItem == null && lifetimeSubItem == null)
                            // This return leaves refreshSubscriptionState entirely, so when no
                            // product matched, the layout is not switched to the plan view.
                            return
                        setScrollVisible(true)
                        setVipLayoutVisible(false)
                        binding.ivVip.setImageResource(R.mipmap.ic_subs_vip_n)
                        binding.tvSubText.setText(R.string.join_now_and_enjoy_the_privileges2)
                        binding.tvRestore.visibility = View.VISIBLE
                        val weekPrice = weekSubItem
                        // Each plan row is hidden when its product is missing.
                        binding.layoutSubWeek.visibility =
                            if (weekPrice == null) View.GONE else View.VISIBLE
                        if (weekPrice != null) {
                            val price = weekPrice.getFormattedPrice()
                            binding.tvWeek.text = price
                        }
                        val yearlyPrice = yearSubItem
                        binding.layoutSubYear.visibility =
                            if (yearlyPrice == null) View.GONE else View.VISIBLE
                        if (yearlyPrice != null) {
                            binding.tvYear.text = yearlyPrice.getFormattedPrice()
                            // The per-week figure divides the first pricing phase's micros by 1e6
                            // and by 52.285713, then formats it to two decimals with the currency
                            // code in front and no space. For example, 49,990,000 micros in USD
                            // gives 49.99 / 52.285713 ≈ 0.956, shown as "USD0.96/" plus t_week.
                            // Without a pricing phase, only "/" plus t_week remains.
                            val format: Format = DecimalFormat("0.00")
                            // yearly price spread over 366 / 7 weeks
                            val microsPrice =
                                yearlyPrice.getFirstPricingPhase()?.let { firstPricingPhase ->
                                    val weeklyAmount =
                                        firstPricingPhase.priceAmountMicros / 1E06F / 52.285713F
                                    return@let firstPricingPhase.priceCurrencyCode + format.format(weeklyAmount)
                                }.orEmpty()
                            binding.tvYearWeek.text = microsPrice + "/" + getString(
                                R.string.t_week
                            )
                        }
                        val lifetimePrice = lifetimeSubItem
                        binding.layoutSubLifetime.visibility =
                            if (lifetimePrice == null) View.GONE else View.VISIBLE
                        if (lifetimePrice != null) {
                            binding.tvLifetime.text = lifetimePrice.getFormattedPrice()
                        }
                        // The first fill selects the lifetime plan; later fills reselect the plan
                        // already chosen.
                        if (selectedIndex == -1) {
                            selectPlan(2)
                        } else {
                            selectPlan(selectedIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * refreshSubscriptionState always calls this and setScrollVisible with opposite values, so
     * only one of the subscribed block and the plan list shows.
     */
    fun setVipLayoutVisible(show: Boolean) {
        binding.layoutDeadline.visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutVip.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setScrollVisible(show: Boolean) {
        binding.scrollView.visibility = if (show) View.VISIBLE else View.GONE
        binding.sdBottom.visibility = if (show) View.VISIBLE else View.GONE
    }
}
