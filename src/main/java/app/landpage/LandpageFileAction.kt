/*
 * Reacts to a file tap on the landing page according to kind. Kind 0 shows a CloudFileDialog for
 * the file with the activity's user id, which is empty if there is none. Other kinds open the file
 * directly through Navigator. Both pass the activity's link id, its platform and the source
 * "landpage".
 */
package app.landpage

import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.CouldFile
import app.dialog.CloudFileDialog
import com.quadevik.player.app.navigation.Navigator

class LandpageFileAction(
    val activity: LpShareReceiveActivityLite,
    val kind: Int,
) : Function2<CouldFile, Int, Unit> {
    override fun invoke(file: CouldFile, index: Int) {
        when (kind) {
            0 -> {
                val userId = activity.user?.id.orEmpty()
                val linkId = activity.getLinkId()
                val from = activity.getPlatform()
                CloudFileDialog(activity, file, userId, linkId, "landpage", from).show()
            }
            else -> {
                // The file's own user id wins; an empty one falls back to the activity's user id,
                // and if that is null nothing opens.
                val userId = file.findUserId().ifEmpty { activity.user?.id } ?: return
                Navigator.openFile(activity, file, userId, activity.getLinkId(), "landpage", activity.getPlatform())
            }
        }
    }
}
