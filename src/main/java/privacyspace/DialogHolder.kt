package privacyspace

import androidx.compose.ui.platform.u1d4d_2
import extensions.releaseIfIdle
import io.reactivex.rxjava3.disposables.Disposable

/** The vault list's presenter: holds the running query in panel. */
class DialogHolder(kind: Int) : u1d4d_2(kind) {
    var panel: Disposable? = null

    override fun ᕒ() {
        panel.releaseIfIdle()
    }
}
