package app.landpage

import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import app.dialog.CloudFileDialog
import com.quadevik.player.app.navigation.Navigator

// Item actions on a shared file: kind 0 opens it, any other kind shows its dialog.
class CouldFileAction(
    @JvmField val activity: LpShareReceive2ActivityLite,
    @JvmField val kind: Int,
) : Function2<CouldFile, Int, Unit> {
    override fun invoke(couldFile: CouldFile, position: Int) {
        when (kind) {
            // Both kinds pass the same userId, linkId and platform, with the fixed source
            // "landpage".
            0 -> Navigator.openFile(activity, couldFile, activity.userId, activity.linkId, "landpage", activity.platform)
            else -> CloudFileDialog(activity, couldFile, activity.userId, activity.linkId, "landpage", activity.platform).show()
        }
    }
}
