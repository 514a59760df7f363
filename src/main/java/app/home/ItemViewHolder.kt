/*
 * RecyclerView holder that keeps its binding and takes a LinearLayout from it as the view.
 */
package app.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.u15c4_2

class ItemViewHolder(val binding: u15c4_2) : RecyclerView.ViewHolder(binding.ℑ as LinearLayout)
