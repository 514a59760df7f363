/*
 * Base fragment whose canGoBack2 returns false unless a subclass overrides it.
 */
package ui

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    open fun canGoBack2(): Boolean {
        return false
    }
}
