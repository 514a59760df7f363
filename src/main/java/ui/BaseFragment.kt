package ui

import androidx.fragment.app.Fragment
import common.Lazies

abstract class BaseFragment : Fragment() {

    val viewModelLazy = Lazies.lazy(com.ironsource.mediationsdk.u1d4d_2(9))

    /**
     * Defaults to false, and subclasses may override it.
     */
    open fun canGoBack2(): Boolean {
        return false
    }
}
