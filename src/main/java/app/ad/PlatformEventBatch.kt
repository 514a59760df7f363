/*
 * Groups one platform's events; toString prints only the data list, not the timestamp or platform.
 */
package app.ad

class PlatformEventBatch(val timestamp: Long, val platform: String, val data: List<*>){
    override fun toString(): String {
        return data.toString()
    }
}
