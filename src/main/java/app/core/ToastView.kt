/*
 * Builds a toast's content view in one of two layouts, chosen by the constructor used: an icon
 * beside text, or text alone. createView inflates the layout on its first call, fills in the text
 * and icon, and caches the FrameLayout in view, so later calls return that same view and ignore
 * the context passed in. If the inflated layout lacks a required child, it throws
 * NullPointerException naming that id's resource.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quadevik.player.app.TheApplicationLite
import com.lite.tera.iplayerbox.R
import app.databinding.HintBinding
import app.databinding.ToastThemeStartIconBinding
import viewutil.ViewLookup

class ToastView {
    val viewType: Int
    val text: String
    /**
     * Read only when createView first inflates the icon layout; changing it afterwards does not
     * update a cached view.
     */
    var iconRes: Int = 0

    // 类型一：带图标的文本
    constructor(text: String,  iconRes: Int) {
        viewType = 0
        this.text = text
        this.iconRes = iconRes
    }
    // 类型二：纯文本
    constructor(text: String) {
        viewType = 1
        this.text = text
    }

    /**
     * Null until createView succeeds; after that it holds the root returned on every call.
     */
    var view: FrameLayout? = null

    fun createView(context: TheApplicationLite): View {
        when (viewType) {
            0 -> {
                if (view == null) {
                    val root = LayoutInflater.from(context).inflate(R.layout.toast_theme_start_icon, null, false)
                    // missingId tracks the view being looked up, so the exception names the first
                    // child that was not found.
                    var missingId = R.id.iv_icon
                    val ivIcon = ViewLookup.findChildViewById(R.id.iv_icon, root) as ImageView?
                    if (ivIcon != null) {
                        missingId = R.id.tv_content
                        val tvContent = ViewLookup.findChildViewById(R.id.tv_content, root) as TextView?
                        if (tvContent != null) {
                            val layout = root as FrameLayout
                            // The binding object is constructed but not kept; only the views
                            // passed to it are used afterwards.
                            ToastThemeStartIconBinding(layout, ivIcon, tvContent)
                            tvContent.text = text
                            ivIcon.setImageResource(iconRes)
                            view = layout
                            return view!!
                        }
                    }
                    val resourceName = root.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return view!!
            }
            else -> {
                if (view == null) {
                    val root = LayoutInflater.from(context).inflate(R.layout.toast_theme_text, null, false)
                    val tvContent = ViewLookup.findChildViewById(R.id.tv_content, root) as TextView?
                    if (tvContent == null) {
                        val resourceName = root.resources.getResourceName(R.id.tv_content)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val layout = root as FrameLayout
                    HintBinding(layout, tvContent)
                    tvContent.text = text
                    view = layout
                }
                return view!!
            }

        }
    }
}
