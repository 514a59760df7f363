/*
 * Binds one video quality option to a row. bindVideo stores the VideoInfo, styles the row by the
 * video's state in DownloadQueue, and fills in a resolution label and a file size. The row binding
 * is created lazily, so the first bindVideo call creates it. Every state branch sets the same
 * background, icons and colours, so rebinding to another video restyles the row fully, unless the
 * state is not 0, 1 or 2.
 */
package app.video.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import app.core.formatFileSize
import app.databinding.RotatingItemBinding2
import app.download2.DownloadQueue
import app.home.ClickListener as VideoQualityListener
import app.video.VideoInfo
import com.lite.tera.iplayerbox.R
import kotlin.math.min

class VideoQualityBinder(
    val context: Context
)  {

    var video: VideoInfo? = null
    var listener: VideoQualityListener? = null

    val binding by lazy {
        androidx.activity.u1fb3_2(this@VideoQualityBinder, 11).invoke() as RotatingItemBinding2
    }

    private val titleColor = Color.parseColor("#262626")

    private val subtitleColor = Color.parseColor("#8C8C8C")

    /**
     * The same grey as subtitleColor, with an alpha of BF in #AARRGGBB form.
     */
    private val subtitleColor60 = Color.parseColor("#BF8C8C8C")

    fun bindVideo(video: VideoInfo) {
        this.video = video
        // A state other than 0, 1 or 2 leaves the previous styling in place.
        when (DownloadQueue.getVideoState(video)) {
            // downloading
            1 -> {
                binding.root.setBackgroundResource(R.drawable.shape_dl_quality_n_item)
                binding.ivDtNormal.visibility = View.GONE
                binding.ivDtComplete.visibility = View.GONE
                binding.ivDtDownloading.setVisibility(View.VISIBLE)
                val anim = binding.ivDtDownloading.rotationAnimator
                // Rotation starts only when no animator exists or it has stopped, so rebinding a
                // video that is still downloading does not restart the spin.
                if (anim == null || anim.isRunning.not()) {
                    binding.ivDtDownloading.startRotation()
                }
                binding.tvQuality.setTextColor(subtitleColor)
                binding.tvSize.setTextColor(subtitleColor60)
            }

            // downloaded
            2 -> {
                binding.root.setBackgroundResource(R.drawable.shape_dl_quality_n_item)
                binding.ivDtNormal.visibility = View.GONE
                binding.ivDtComplete.visibility = View.VISIBLE
                binding.ivDtDownloading.setVisibility(View.GONE)
                binding.ivDtDownloading.stopRotation()
                binding.tvQuality.setTextColor(subtitleColor)
                binding.tvSize.setTextColor(subtitleColor60)
            }
            // not downloaded
            0 -> {
                binding.root.setBackgroundResource(R.drawable.selector_dl_quality_item)
                binding.ivDtNormal.visibility = View.VISIBLE
                binding.ivDtComplete.visibility = View.GONE
                binding.ivDtDownloading.setVisibility(View.GONE)
                binding.ivDtDownloading.stopRotation()
                binding.tvQuality.setTextColor(titleColor)
                binding.tvSize.setTextColor(subtitleColor)
            }
        }
        // The label uses the shorter side: 1920x1080 gives "1080P", 2560x1440 gives "2K",
        // 3840x2160 gives "4K" and 7680x4320 gives "8K".
        val height = min(video.width, video.height)
        binding.tvQuality.text = when {
            height  <= 1080 -> "${height}P"
            height < 2160 -> "2K"
            height <= 4096 -> "4K"
            else -> "8K"
        }
        val fileSize = video.fileSize
        // A size of zero or less shows an empty label instead of a formatted size.
        if (fileSize > 0) {
            binding.tvSize.text = formatFileSize(fileSize, "#.0")
        } else {
            binding.tvSize.text = ""
        }
    }
}
