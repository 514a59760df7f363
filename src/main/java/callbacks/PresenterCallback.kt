package callbacks

import androidx.compose.ui.platform.u1d4d_2
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import io.reactivex.rxjava3.functions.Consumer

/** Kind 29: the vault query's result goes to the vault list, if the screen is still there. */
class PresenterCallback(val presenter: u1d4d_2, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            29 -> (presenter.ᣦ() as LpPrivacyInfoActivityLite?)?.run {
                getAdapter().setItems(t as List<*>, true)
                showEmptyState(getAdapter().itemCount == 0)
            }
        }
    }
}
