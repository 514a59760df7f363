package subs

import androidx.compose.ui.platform.u1d4d_2

/** The premium screen's presenter: the screen reads the products itself, so it holds nothing. */
class ChannelDirController(kind: Int) : u1d4d_2(kind) {
    override fun ᕒ() {}
}

/** The presenter's view, or null once the screen has gone. */
val u1d4d_2.view: Any? get() = ᣦ()
