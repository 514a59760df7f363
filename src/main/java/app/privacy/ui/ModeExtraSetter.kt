/*
 * A callable that writes its mode into an Intent's "mode" extra.
 */
package app.privacy.ui

import android.content.Intent

class ModeExtraSetter(
    val mode: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("mode", mode)
    }
}
