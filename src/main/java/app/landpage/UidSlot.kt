/*
 * Carries a uid and page size, with a page counter starting at -1; the ᕒ override does nothing.
 */
package app.landpage

import androidx.compose.ui.platform.u1d4d_2

class UidSlot(val uid: String, val pageSize: Int) : u1d4d_2(1) {
    var page = -1
    override fun ᕒ() {}
}
