package ads.mediation

import android.view.View
import android.view.ViewGroup
import nativead.AdLoadParams

// The MAX native ad's names for a native layout's ids and placement.
fun AdLoadParams.layoutId() = getLayoutId()
fun AdLoadParams.titleId() = getTitleViewId()
fun AdLoadParams.bodyId() = getBodyViewId()
fun AdLoadParams.iconId() = getIconViewId()
fun AdLoadParams.callToActionId() = getCallButtonId()
fun AdLoadParams.mediaId() = getMediaContainerId()
fun AdLoadParams.showAdView(view: View, parent: ViewGroup) = addToContainer(view, parent)
