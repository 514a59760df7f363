/*
 * Calls onLoadMore when scrolling comes to rest with the last adapter item completely visible.
 * onScrolled records how many items reach the last fully visible one, and onScrollStateChanged
 * compares that with the adapter count once idle.
 */
package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    val recyclerView: RecyclerView,
    val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * -1 never equals a positive item count, so nothing loads before the first scroll.
     */
    var lastItemCount = -1

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        // For example, 20 items with the last fully visible position at 19 gives 20, which matches
        // the count, so it loads; position 18 gives 19 and it does not.
        if (itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastItemCount == itemCount) {
            onLoadMore()
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            val firstVisible = lm.findFirstVisibleItemPosition()
            val lastVisible = lm.findLastCompletelyVisibleItemPosition()
            // Count of items up to the last completely visible one
            lastItemCount = lastVisible - firstVisible + firstVisible + 1
        }
    }
}
