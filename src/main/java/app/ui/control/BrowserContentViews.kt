/*
 * Holds the page views as lateinit fields assigned after construction, plus read-only aliases that
 * return those same fields, so either naming scheme reaches one shared view object.
 */
package app.ui.control

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.quadevik.player.app.widget.ItemRotationImageView

/**
 * The web page layer of fragment_custom_browser (browser_content), filled in by ChannelFileView
 * kind 0 ([kind] is always 0). The second names are the ones BrowserController and its helpers use.
 */
class BrowserContentViews(val kind: Int) {
    /**
     * Reading any field, or an alias over one, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: FrameLayout
    lateinit var etContent: EditText
    lateinit var flFabDownloadLoading: FrameLayout
    lateinit var ivClear: ImageView
    lateinit var ivFabDownloadUn: ImageView
    lateinit var ivLoading: ItemRotationImageView
    lateinit var ivReload: ImageView
    lateinit var lavFabDownload: LottieAnimationView
    lateinit var layoutNoNetwork: ConstraintLayout
    lateinit var loadPb: ProgressBar
    lateinit var tvRetry: TextView
    lateinit var webviewContainer: FrameLayout

    /**
     * searchInput and urlEdit both return etContent, and webContainer and container both return
     * webviewContainer, so a change made through one name shows through the other.
     */
    val searchInput get() = etContent
    val loadingLayout get() = flFabDownloadLoading
    val iconView get() = ivFabDownloadUn
    /**
     * The alias keeps the ItemRotationImageView type, not a plain ImageView.
     */
    val rotationIcon get() = ivLoading
    val animationView get() = lavFabDownload
    val webContainer get() = webviewContainer
    val container get() = webviewContainer
    val urlEdit get() = etContent
    val emptyLayout get() = layoutNoNetwork
}
