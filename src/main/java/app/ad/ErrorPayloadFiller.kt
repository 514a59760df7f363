/*
 * Used as a callback that writes the placement under "value" and the error code under "code".
 */
package app.ad

import kotlin.jvm.functions.Function1

class ErrorPayloadFiller(val value: String, val error: ads.AdError2, val kind: Int) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(payload: MutableMap<String, Any?>) {
        payload["value"] = value
        payload["code"] = error.code
    }

}
