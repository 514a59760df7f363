package listeners

import app.api.PlayerCallbacks
import com.quadevik.player.app.act.privacy.LpPrivacyInfoActivityLite
import entity.FileEntity

/** Opens a vault row: images in the image viewer, videos in the player (PlayerCallbacks). */
class PrivacyItemListener(val activity: LpPrivacyInfoActivityLite) : (FileEntity, Int) -> Unit {
    override fun invoke(item: FileEntity, position: Int) {
        PlayerCallbacks(activity).onScrollStateChanged(position, item)
    }
}
