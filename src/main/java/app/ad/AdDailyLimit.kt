package app.ad

import app.prefs.AppPrefs
import java.text.SimpleDateFormat
import java.util.Locale

object AdDailyLimit {
    val dailyCounts = HashMap<String, Int>()

    var dayKey: String = ""
    var dailyLimit: Int = 0
    var limitLoaded: Boolean = false
    var lastChecked: Long = 0

    /** When the last ad was shown, and per placement when its last ad was shown (ms). */
    var lastCheckday: Long = 0
    val lastShowTimes = HashMap<String, Long>()

    /** Counts a shown ad of [name] toward today's total, which is kept as "<yyyyMMdd>,<count>". */
    fun recordShow(name: String) {
        val now = System.currentTimeMillis()
        val count = todayLimit + 1
        dayKey = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now)
        dailyLimit = count
        AppPrefs.dayShowAdCount = "$dayKey,$count"
        lastCheckday = now
        lastShowTimes[name] = now
    }

    fun loadLimitConfig() {
        // Read once per process; later changes to the stored value are not picked up.
        if (limitLoaded) return
        limitLoaded = true
        // Stored as "<yyyyMMdd>,<limit>"
        val raw = AppPrefs.dayShowAdCount
        if (raw.isNotEmpty()) {
            try {
                val parts = Regex(",").split(raw)
                // A value without exactly one comma, or a non-numeric limit, leaves dayKey and
                // dailyLimit unchanged.
                if (parts.size == 2) {
                    dayKey = parts[0]
                    dailyLimit = parts[1].toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val todayLimit: Int get() {
        val currentDay = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis())
        loadLimitConfig()
        // The limit applies only on the stored day; for example "<today>,5" gives 5, any other day
        // gives 0.
        return if (dayKey == currentDay) dailyLimit else 0
    }
}
