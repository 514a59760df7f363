/*
 * Builds the home screen's top menu as cards placed in a FrameLayout. menuItems holds three fixed
 * entries. renderMenu inflates item_maintop_menu for each enabled entry and places it by margins
 * in a three-column grid. It fills the title, icon and description, keeps a DescriptionBinder for
 * each card in renderedItems and attaches a throttled click action that carries the enabled list
 * and the card's index. headerLazy and footerLazy create Providers of kinds 0 and 1 on first
 * access.
 */
package app.home

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.download.ClickAction
import com.quadevik.player.app.widget.LexendTextView
import com.lite.tera.iplayerbox.R
import app.core.Analytics
import app.core.dpToPx
import app.core.setThrottledClickListener
import app.databinding.CardPageBinding
import app.databinding.ItemMaintopMenuBinding
import viewutil.ViewLookup

class TopMenuController(val fragment: HomeFragment, menuContainer: FrameLayout,
                        val binding: CardPageBinding ) {

    val menuContainer = lazy(androidx.activity.u1fb3_2(menuContainer, 4))
    val menuItems: ArrayList<ItemInfo>
    val renderedItems = ArrayList<DescriptionBinder>()

    val headerLazy = lazy(Provider(this, 0))

    val footerLazy = lazy(Provider(this, 1))

    init {
        // Every entry starts enabled, so the offline, vault and browser cards are drawn from
        // this list.
        menuItems = arrayListOf(
            ItemInfo(fragment.getString(R.string.t_offline), R.mipmap.ic_mt_download, 0),
            ItemInfo(fragment.getString(R.string.t_personal_vault), R.mipmap.ic_mt_vault, 2),
            ItemInfo(fragment.getString(R.string.t_privacy_browser), R.mipmap.ic_mt_browser, 3)
        )
    }

    fun renderMenu() {
        val enabled = menuItems.count { it.enabled }
        // Only the count is compared: when the number of enabled items equals the container's
        // child count, nothing is redrawn.
        if (enabled == (menuContainer.value as FrameLayout).childCount) {
            return
        }
        (menuContainer.value as FrameLayout).removeAllViews()
        // renderedItems is cleared together with the views, so it lists only the cards being drawn
        // now.
        renderedItems.clear()

        // Enabled items are laid out in a grid of three columns.
        val sideMargin = dpToPx(20)
        val inset = dpToPx(5)
        // Example: with screenWidth 1080 and dpToPx giving 60 for 20 and 15 for 5, each cell is
        // (1080 - 120 - 30) / 3 = 310 wide.
        val cellWidth = (Analytics.screenWidth - sideMargin * 2 - inset * 2) / 3
        val cellHeight = dpToPx(80)
        var i = 0
        val enabledItems = menuItems.filter { it.enabled }
        val total = enabledItems.size

        while (i < total) {
            // Item 4 lands in row 1, column 1; item 2 in row 0, column 2.
            val row = i / 3
            val column = i % 3
            val params = FrameLayout.LayoutParams(cellWidth, cellHeight)
            val view = fragment.layoutInflater.inflate(R.layout.item_maintop_menu, null, false)
            var missingId = R.id.iv_icon
            val iconView = ViewLookup.findChildViewById(R.id.iv_icon, view) as ImageView?
            if (iconView != null) {
                missingId = R.id.tv_desc
                val descView = ViewLookup.findChildViewById(R.id.tv_desc, view) as TextView?
                if (descView != null) {
                    // tv_title is looked up before missingId is moved to it; the assignment after
                    // this block covers that case.
                    val titleView = ViewLookup.findChildViewById(R.id.tv_title, view) as LexendTextView?
                    if (titleView != null) {
                        val rootView = view as CardView
                        val holder = ItemMaintopMenuBinding(rootView, iconView, descView, titleView)

                        // With the numbers above and dpToPx giving 240, 12 and 24 for 80, 4 and 8,
                        // column 1 of row 1 starts 385 from the left and 276 from the top.
                        params.setMarginStart(cellWidth * column + inset * column + sideMargin)
                        params.topMargin = cellHeight * row + dpToPx(4) * row + dpToPx(8)
                        params.bottomMargin = dpToPx(8)
                        (menuContainer.value as FrameLayout).addView(rootView, params)

                        // Indexing the filtered list keeps the text and click action in step with
                        // the enabled items, not with menuItems.
                        val item = enabledItems[i]
                        val binder = DescriptionBinder(holder, item)
                        titleView.setText(item.title)
                        iconView.setImageResource(item.iconRes)
                        binder.setDescription(item.desc)
                        renderedItems.add(binder)

                        rootView.setThrottledClickListener(
                            com.applovin.mediation.nativeAds.u1f2e_2(ClickAction(this, enabledItems, i, 1), 19)
                        )
                        // i advances only after a card is fully added; a missing child throws out
                        // of the loop and leaves the cards added so far in place.
                        i++
                        continue
                    }
                    missingId = R.id.tv_title
                }
            }
            // missingId names the absent child: iv_icon, tv_desc or tv_title.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

}
