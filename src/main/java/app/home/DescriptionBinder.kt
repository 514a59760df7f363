/*
 * Shows description text on a menu item binding and hides the view when the text is empty, so it
 * takes no space.
 */
package app.home

import android.view.View
import android.widget.TextView
import app.databinding.ItemMaintopMenuBinding

class DescriptionBinder(val binding: ItemMaintopMenuBinding, val info: ItemInfo) {

    fun setDescription(text: String) {
        (binding.tvDesc as TextView).visibility = if (text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        (binding.tvDesc as TextView).text = text
    }
}
