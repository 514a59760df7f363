package app.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.uaf9_2
import com.google.firebase.messaging.u15c4_2

class ItemViewHolder(val binding: u15c4_2) : uaf9_2(binding.ℑ as LinearLayout)
