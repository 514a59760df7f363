package app.download2

import app.lite.callback.Dispatcher
import app.lite.callback.LiteCallbackDispatcher
import callbacks.DefaultCallbacks
import http.HttpClient
import mainthread.MainThreadSchedulers
import observers.ProgressObserver
import operators.MapOperator
import reactive.CursorHelper
import scheduling.WorkSchedulers

/**
 * savePath is the temp path from createTask. completePath goes to the base class.
 */
class PartialFileDownloadTask(
    okhttp: HttpClient,
    url: String,
    fileId: String,
    val savePath: String,
    completePath: String,
    referer: String,
    taskType: Int
) : DownloadTask(okhttp, url, fileId, completePath, referer, taskType) {

    override fun execute() {
        // Returns without doing anything while running (1) or finished (2). Any other state
        // restarts the download.
        if (failures == 1 || failures == 2) {
            return
        }
        paused = false
        // Set before subscribing, so a second call before the work finishes returns early.
        failures = 1
        // The work runs on the io scheduler, and results arrive on the main thread.
        MapOperator(CursorHelper.just(url), LiteCallbackDispatcher(this, 21), 2)
            .subscribeOn(WorkSchedulers.io)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(ProgressObserver(Dispatcher(this, 24), DefaultCallbacks.errorConsumer))
    }
}
