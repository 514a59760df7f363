package app.download

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Row holder for the download list. */
class DownloadItemViewHolder(val binding: com.google.firebase.messaging.u15c4_2) : RecyclerView.ViewHolder(binding.ℑ as ConstraintLayout)
