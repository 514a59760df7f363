package app.landpage

import android.view.View
import app.channel.DispatchHub
import com.quadevik.player.app.act.sr.LpShareReceiveActivityLite
import com.quadevik.player.app.http.entity.CouldFile

/** The landing page's hot/recent list is the upload-card adapter. */
typealias LandpageVideoAdapter = UploadAdapter

/** Told about the landing page's sections; nothing sets one in this version. */
interface SectionCallback

/** Kind 6: a hot or recent file on the landing page plays the section's videos from the clicked one. */
fun DispatchHub.onAction(position: Int, file: CouldFile) {
    val section = target as LandpageSectionView
    val activity = section.binding.root.context as LpShareReceiveActivityLite
    LpShareReceiveActivityLite.playFiles(activity, file, section.landpageViewModel.items?.filterIsInstance<CouldFile>() ?: listOf(file))
}

/**
 * The landing page's section controls: 0 the hot tab, 3 the recent tab, 1 "view all" (the uploader's
 * channel page on the hot or recent tab), 2 the VIP banner (the subscription page).
 */
class SectionClickAction(val section: LandpageSectionView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = section.binding.root.context as LpShareReceiveActivityLite
        when (kind) {
            0 -> section.selectTab(0)
            3 -> section.selectTab(1)
            1 -> activity.openChannelInfo(if (section.selectedTab == 0) 1 else 2, "landpage")
            else -> ShareReceiveSupplier(activity, 7).invoke()
        }
    }
}
