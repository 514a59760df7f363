package ads.mediation

import ads.events.AdEventCallback
import ads.model.AdUnit
import app.ads.TimeoutAdWrapper

// The names CallbackBridge uses for members of TimeoutAdWrapper and AdEventCallback.
val TimeoutAdWrapper.adUnit: AdUnit get() = unit
fun AdEventCallback.onAdLoaded(ad: Any, unit: AdUnit) = onLoaded(unit)
