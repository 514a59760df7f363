package app.work.tracking

import androidx.work.Logger

abstract class ConstraintTracking {
    /**
     * Subclasses share one tag carrying the WorkManager log prefix.
     */
    companion object {
        /**
         * Log tag for constraint tracking messages.
         */
        @JvmField
        val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
    }
}
