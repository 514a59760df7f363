package jobs

import app.player.MediaItem
import app.playhistory.PlayHistoryRecorder
import io.reactivex.rxjava3.core.Completable

object AsyncJob {
    /** Inserts or refreshes the play-history row of [item] when subscribed. */
    @JvmStatic
    fun playHistory(item: MediaItem): Completable = Completable.fromAction { PlayHistoryRecorder.HISTORY_UPDATE_SUCCESS.apply(item) }
}
