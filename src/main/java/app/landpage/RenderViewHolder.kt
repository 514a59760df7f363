package app.landpage

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.crash.report.ReportAdapter

/**
 * vb.first must already hold a FrameLayout when this holder is created.
 */
class RenderViewHolder(val vb: ReportAdapter) : RecyclerView.ViewHolder(vb.first as FrameLayout)
