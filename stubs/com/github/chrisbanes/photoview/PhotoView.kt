// Stand-in for the PhotoView library's PhotoView, a zoomable ImageView. The program uses it only as
// a view type, so it is a plain image view here.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
