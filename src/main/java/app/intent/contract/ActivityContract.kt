/*
 * Defines how to build a launch Intent from an input and how to read back the result code and
 * Intent.
 */
package app.intent.contract

import android.content.Context
import android.content.Intent
import com.quadevik.player.app.options.ActivityOptions

abstract class ActivityContract {
    open fun createOptions(context: Context, input: Any?): ActivityOptions? = null

    abstract fun createIntent(context: Context, input: Any): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}
