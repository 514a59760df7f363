/*
 * Records a suppressed exception on a cause. Below KitKat it uses the SuppressedExceptionAdder
 * base, and otherwise it uses Throwable.addSuppressed, including when ApiLevel.value is null.
 */
package app.compat

import android.os.Build
import util.errors.SuppressedExceptionAdder

open class SuppressedExceptionCompat() : SuppressedExceptionAdder(0) {

    /**
     * The argument is ignored, and this delegates to the no-argument constructor.
     */
    constructor(i: Int) : this()

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val level = ApiLevel.value
        // Throwable.addSuppressed is only available from API 19 on
        if (level != null && level < Build.VERSION_CODES.KITKAT) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
