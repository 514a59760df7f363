/*
 * Handles the keyboard action key for two search fields, with kind picking the field and the types
 * that target and binding are cast to. Kind 0 reacts to Go in the browser's own search box: it
 * navigates through BrowserController, logs the search, hides the keyboard and clears focus. Any
 * other kind reacts to Search in the navigation input. Non-blank text is cleared from the box and
 * passed to the fragment's browser controller, and the input row is swapped for ivDuckduck and
 * flSearch.
 */
package app.browser

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.Analytics
import app.ui.control.BrowserContentViews
import app.ui.control.BrowserNavViews

class SearchEditorActionListener(private val kind: Int, private val target: Any, private val binding: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only for the expected action id, consuming it. Other actions return false
        // and get default handling.
        return when (kind) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    (target as BrowserController).searchOrNavigate((binding as BrowserContentViews).searchInput.text.toString())
                    Analytics.logEvent("browserpage_search_click_and", null)
                    target.actProvider.fragment.ctx()?.run {
                        // Errors while hiding the keyboard are printed and ignored, so the
                        // navigation already started is unaffected.
                        try {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    (target.binding.searchInput).clearFocus()
                    true
                } else false
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val binding = binding as BrowserNavViews
                    // The text is trimmed, so whitespace-only input counts as empty; the action is
                    // still consumed but nothing happens.
                    var text = binding.input.text.toString().trim()
                    var ts = target as SearchController
                    if (text.isNotEmpty()) {
                        val navBinding = ts.binding
                        // The box is cleared before navigating, while text keeps the copy used for
                        // the search.
                        navBinding.input.setText("")
                        (ts.callback)?.run {
                            (owner as BrowserFragment).let { fragment ->
                                fragment.setBrowserVisible(false)
                                fragment.getBrowserController().searchOrNavigate(text)
                            }
                        }
                        // The view swap runs only while ivDuckduck is hidden, so it is applied
                        // once until something shows the input again.
                        if (!navBinding.ivDuckduck.isVisible) {
                            navBinding.run {
                                layoutInput.isVisible = false
                                ivDuckduck.isVisible = true
                                flSearch.isVisible = true
                            }
                        }
                    }
                    true
                } else false
            }
        }
    }
}
