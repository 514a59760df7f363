/*
 * Writes link arguments into a target chosen by the constructor used. The three-argument (linkId,
 * from, platform) form sets kind 0, which puts linkId, from and platform as Intent extras. The
 * (value, aname, type) form sets kind 1, which fills a mutable map with value, aname and type.
 */
package app.landpage

import android.content.Intent

class LinkExtrasAction private constructor(val kind: Int, val linkId: String, val from: Int, val platform: String) : Function1<Any, Unit> {
    constructor(linkId: String, from: Int, platform: String) : this(0, linkId, from, platform)

    /**
     * The fields are reused here: linkId holds value, platform holds aname and from holds type.
     */
    constructor(value: String, aname: String, type: Int) : this(1, value, type, aname)

    override fun invoke(any: Any) {
        when (kind) {
            0 -> {
                val extras = any as Intent
                extras.putExtra("linkId", linkId)
                extras.putExtra("from", from)
                extras.putExtra("platform", platform)
            }

            else -> {
                // The cast is unchecked, so the map's real value type is not verified here.
                val extras = any as MutableMap<String, Any>
                extras["value"] = linkId
                extras["aname"] = platform
                extras["type"] = from
            }
        }
    }
}
