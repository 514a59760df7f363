/*
 * Decides whether fetched remote config values replace the active ones, judging by the two
 * captured tasks rather than the incoming list, and every kind takes the same branch.
 */
package com.applovin.impl

import app.remoteconfig.RemoteConfigFetchHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configclient.RemoteConfigManager2
import configstore.ConfigValues

/** Continuation selected by [kind]; kind 9 activates the fetched config values. */
class u15d6_2(private val target: Any, private val first: Any?, private val second: Any?, private val kind: Int) :
    Continuation<List<Task<*>>, Task<Boolean?>> {

    override fun then(task: Task<List<Task<*>>>): Task<Boolean?> {
        when (kind) {
            else -> {
                // Fetched values are activated only when they are newer than the active ones.
                val manager = target as RemoteConfigManager2
                val fetchedTask = first as Task<ConfigValues?>
                val activeTask = second as Task<ConfigValues?>
                val fetched = if (fetchedTask.isSuccessful) fetchedTask.result else null
                if (fetched == null) return Tasks.forResult(false)
                val active = if (activeTask.isSuccessful) activeTask.result else null
                // Equal times reject too: active 100 and fetched 100 gives false, while a failed
                // or empty active task lets any fetched values through.
                if (active != null && active.fetchTime >= fetched.fetchTime) return Tasks.forResult(false)
                // The returned Task completes only after RemoteConfigFetchHandler runs on the
                // manager's executor.
                return manager.defaultsSource.put(fetched).continueWith(manager.executor, RemoteConfigFetchHandler(manager))
            }
        }
    }
}
