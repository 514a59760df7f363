package app.player

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.u15c4_2

/**
 * @Package: app.player
 * @ClassName: ItemViewHolder
 */

class ItemViewHolder(val itemBinding: u15c4_2) :
    RecyclerView.ViewHolder(itemBinding.ℑ as FrameLayout)
