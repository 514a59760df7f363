package app.home

import android.content.Context
import com.ironsource.sdk.controller.u1bc7_2
import listui.ListLoader

class AdLoader2(val context: Context) : ListLoader {

    /**
     * loaded starts false and controller null until set by callers.
     */
    var loaded: Boolean = false
    var controller: u1bc7_2? = null
}
