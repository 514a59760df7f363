/*
 * Keeps, for the current calendar day, an initial index, a list of recorded ids and a show count
 * in one JSON string in AppPrefs.playSpuriousInfo. load returns the saved record only when its
 * date matches today; otherwise it returns an empty one that keeps this object's initIdx. save
 * writes the current values under today's date with the ids joined by commas.
 */
package app.player

import app.prefs.AppPrefs
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

// Daily record of shown ids, saved as JSON to the preferences
class DailyRecord(
    date: String,
    val initIdx: Int,
    val recordIds: ArrayList<String>,
    var showCount: Int
) {
    constructor() : this("", 0, ArrayList(), 0)

    val ids get() = recordIds

    /** Today's stored record, or a fresh one when none was saved today. */
    fun load(): DailyRecord {
        // The day is formatted as yyyy-MM-dd in local time, so a record expires at local midnight.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())
        // Missing or malformed JSON falls through to a fresh record.
        try {
            val json = JSONObject(AppPrefs.playSpuriousInfo)
            if (json.optString("date") == today) {
                // Empty pieces are dropped: "a,,b" yields [a, b].
                val ids = json.optString("recordIds").split(",").filter { it.isNotEmpty() }
                return DailyRecord(today, json.optInt("initIdx"), ArrayList(ids), json.optInt("showCount"))
            }
        } catch (e: Exception) {
        }
        return DailyRecord(today, initIdx, ArrayList(), 0)
    }

    fun save() {
        val nowDateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())

        JSONObject().run {
            put("date", nowDateStr)
            put("initIdx", initIdx)
            put("showCount", showCount)

            put("recordIds", buildString {

                for ((index, recordId) in recordIds.withIndex()) {
                    if (index > 0)
                        append(",")
                    append(recordId)
                }
            })
            AppPrefs.playSpuriousInfo = toString()
        }

    }
}

/** The accelerate-loading overlay's name for the daily record. */
typealias FakeLoadBlueprint = DailyRecord
