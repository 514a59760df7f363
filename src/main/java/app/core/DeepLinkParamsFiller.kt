/*
 * Adds the link's open time and a deeplink_type flag to a parameter map, with "0" for a direct
 * open and "1" otherwise.
 */
package app.core

class DeepLinkParamsFiller(
    val timeMillis: Long,
    val isDirectOpen: Boolean
) : (MutableMap<String, String>) -> Unit {

    override fun invoke(params: MutableMap<String, String>) {
        params["time"] = timeMillis.toString()
        params["deeplink_type"] = if (isDirectOpen) "0" else "1"
    }
}
