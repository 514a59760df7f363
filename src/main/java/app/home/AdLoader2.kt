/*
 * Holds a context together with a loaded flag and an optional controller reference.
 */
package app.home

import android.content.Context
import com.ironsource.sdk.controller.u1bc7_2
import ui.ApiClient

class AdLoader2(val context: Context) : ApiClient {

    var loaded: Boolean = false
    var controller: u1bc7_2? = null
}
