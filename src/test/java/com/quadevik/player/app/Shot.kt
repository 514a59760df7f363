package com.quadevik.player.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import java.io.File

/** Lays out and draws [view] (a window's decor view) to target/screens/[name].png, as the start example does. */
fun shot(view: View, name: String) {
    val screen = view.resources.displayMetrics
    // A window laid out by the host keeps its size; one not laid out yet (a dialog just shown) takes what it needs.
    fun spec(size: Int, max: Int) = if (size > 0) MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
    view.measure(spec(view.width, screen.widthPixels), spec(view.height, screen.heightPixels))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
