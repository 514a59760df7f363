package app.landpage

import androidx.compose.ui.platform.u1d4d_2

class UidSlot(val uid: String, val position: Int) : u1d4d_2(1) {
    /**
     * Starts at -1 until a value is assigned.
     */
    var state = -1
    override fun ᕒ() {}
}
