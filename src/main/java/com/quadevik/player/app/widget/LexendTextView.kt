/*
 * Applies one of four Lexend Deca asset fonts chosen by a numeric style. The initial style is read
 * from the ltv_fontStyle attribute of LottieTextView, defaulting to 0.
 */
package com.quadevik.player.app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lite.tera.iplayerbox.R

class LexendTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    var lexendTxtStyle: Int = -1
        set(value) {
            // Repeating the current style skips reloading the asset. Because the field starts at
            // -1, the first assignment of any other value always sets a typeface.
            if (field == value) return
            field = value
            // Zero and any unlisted value fall back to the regular weight.
            val font = when (value) {
                1 -> "LexendDeca-Medium.ttf"
                2 -> "LexendDeca-ExtraBold.ttf"
                3 -> "LexendDeca-SemiBold.ttf"
                else -> "LexendDeca-Regular.ttf"
            }
            typeface = Typeface.createFromAsset(context.assets, "fonts/$font")
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LottieTextView).apply {
            lexendTxtStyle = getInt(R.styleable.LottieTextView_ltv_fontStyle, 0)
            recycle()
        }
    }

}
