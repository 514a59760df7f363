/*
 * Holds a channel video row's binding and uses its root ConstraintLayout as the item view.
 */
package app.channel

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.u19a0_2

class ChannelVideoHolder(val binding: u19a0_2) : RecyclerView.ViewHolder(binding.Ἦ as ConstraintLayout)
