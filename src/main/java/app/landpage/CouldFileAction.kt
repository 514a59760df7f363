package app.landpage

import com.quadevik.player.app.act.sr.LpShareReceive2ActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import app.dialog.CloudFileDialog
import app.navigation.Navigator

// Item actions on a shared file: kind 0 opens it, any other kind shows its dialog.
class CouldFileAction(
    @JvmField val activity: LpShareReceive2ActivityLite,
    @JvmField val kind: Int,
) : Function2<CouldFile, Int, Unit> {
    override fun invoke(couldFile: CouldFile, position: Int) {
        when (kind) {
            // Both kinds pass the same userId, platform and linkId, with the fixed source
            // "landpage".
            0 -> Navigator.openFile(activity, couldFile, activity.userId, activity.platform, "landpage", activity.linkId)
            else -> CloudFileDialog(activity, couldFile, activity.userId, activity.platform, "landpage", activity.linkId).show()
        }
    }
}
