package adrender

import ad.host.FullNativeAdViewFactory
import nativead.AdLoadParams

/** Layout of a native ad slot; kind 25, the play-pause slot, uses the full native layout. */
class AdLoadParamsImpl(val kind: Int) : AdLoadParams by FullNativeAdViewFactory()
