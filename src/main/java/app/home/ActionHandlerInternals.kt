package app.home

import android.util.Log
import app.core.Analytics
import app.debug.DebugFlags
import app.download.ImageLoadTarget
import app.lite.ui.FileItem
import com.lite.tera.iplayerbox.R
import com.quadevik.player.app.act.LpImageDetailActivityLite
import imageload.ImageRequests
import app.player.MediaItem
import com.quadevik.player.pcore.LpVideoPlayActivityLite

// ActionHandler kind 8 runs Glide's internal request builder (u430_2.а, ᬅ); nothing in the program
// constructs kind 8. Set aside verbatim; left out of the build.
private fun actionHandlerKind8(arg: Any?, target: Any?, payload: Any?) = when (8) {
        8 -> {
            val success = arg as Boolean
            if (success) {
                val url = (payload as FileItem).url
                val activity = target as LpImageDetailActivityLite
                val request = (com.bumptech.glide.u430_2.а(activity).Ὼ(activity) as ImageRequests)
                    .ᬅ()
                    .ገ(url)
                request.ᗖ(
                    ImageLoadTarget(
                        activity,
                        1
                    ),
                    request
                )
            } else {
                if (DebugFlags.enabled) {
                    Log.e("iplayer_lite", "load failed")
                }
                Analytics.showFailure(R.string.t_img_load_failed)
            }
            Unit
        }

    else -> Unit
}

// ActionHandler kind 4 (the full-screen player's link answer), set aside verbatim: no program code constructs
// it, and LpVideoPlayActivityLite has no startPlayback/errorListener of that shape.
private fun actionHandlerKind4(arg: Any?, target: Any?, payload: Any?) = when (4) {
        4 -> {
            val ready = arg as Boolean
            val activity = target as LpVideoPlayActivityLite
            if (ready) {
                val item = payload as MediaItem
                activity.startPlayback(
                    item.startPosition,
                    item
                )
            } else {
                activity.errorListener.update(0)
            }
            Unit
        }
    else -> Unit
}
