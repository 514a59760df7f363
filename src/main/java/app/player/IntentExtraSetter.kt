/*
 * Writes the string v into its argument according to type. 0 and 2 treat it as an Intent and put v
 * as open_from or data_url. 1 and 3 put v in a map under value, and any other type also adds the
 * premium_type, method and source entries.
 */
package app.player

import android.content.Intent

/**
 * 按 [type] 向 Intent 或 Map 写入参数。
 */
class IntentExtraSetter(private val v: String, private val type: Int) :
    (Any?) -> Unit {
    /**
     * If the argument does not match the kind the type expects, the cast throws ClassCastException
     * before anything is written.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                p1 as Intent
                p1.putExtra("open_from", v)
            }

            1 -> {
                p1 as MutableMap<Any?, Any?>
                p1["value"] = v
            }

            2 -> {
                p1 as Intent
                p1.putExtra("data_url", v)
            }

            3 -> {
                p1 as MutableMap<Any?, Any?>
                p1["value"] = v
            }

            else -> {
                p1 as MutableMap<Any?, Any?>
                p1["value"] = v
                p1["premium_type"] = "popup"
                p1["method"] = "auto"
                p1["source"] = "AD"
            }
        }
    }
}
