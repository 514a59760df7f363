package configstore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** One config store (fetched, activated or defaults): its file and the task that last loaded or wrote it. */
class ConfigCache(private val executor: Executor, @JvmField val store: ConfigFile) {
    @JvmField
    var pendingFetch: Task<ConfigValues?>? = null

    @Synchronized
    fun load(): Task<ConfigValues?> {
        val pending = pendingFetch
        if (pending == null || (pending.isComplete && !pending.isSuccessful)) {
            pendingFetch = Tasks.call(executor) { store.read() }
        }
        return pendingFetch!!
    }

    @Synchronized
    fun put(values: ConfigValues): Task<ConfigValues?> {
        pendingFetch = Tasks.call(executor) { store.write(values); values }
        return pendingFetch!!
    }

    /** Waits for the values (on any thread, the main one too); null when the store is empty or can't be read. */
    fun getBlocking(): ConfigValues? {
        val task = load()
        if (!task.isComplete) {
            val latch = CountDownLatch(1)
            task.addOnCompleteListener(Executor { it.run() }) { latch.countDown() }
            latch.await(5, TimeUnit.SECONDS)
        }
        return if (task.isSuccessful) task.result else null
    }
}
