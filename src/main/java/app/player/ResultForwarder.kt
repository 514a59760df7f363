/*
 * Forwards a file item's path to ℑ and does nothing while ℑ is null.
 */
package app.player

import androidx.compose.ui.platform.u14cf

class ResultForwarder(
    b: Byte,
    i: Int
) : u14cf(b, i) {
    override fun ᐋ(data: BaseFileItem) {
        (ℑ as com.ironsource.sdk.controller.u1bc7_2?)?.invoke(data.path)
    }
}
