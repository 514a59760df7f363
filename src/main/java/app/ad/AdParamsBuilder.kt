/*
 * Writes a fixed code, the ad name and the ad type into a parameter map, overwriting those keys.
 */
package app.ad

class AdParamsBuilder(val adName: String, val adType: Int) : Function1<MutableMap<String, Any>, Unit> {
    override fun invoke(param: MutableMap<String, Any>) {
        param["code"] = "No padding"
        param["aname"] = adName
        param["type"] = adType
    }
}
