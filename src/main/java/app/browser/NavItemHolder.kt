/*
 * Keeps a ToggleBinding as a RecyclerView holder so its views stay reachable.
 */
package app.browser

import androidx.recyclerview.widget.RecyclerView.ViewHolder as uaf9_2
import com.quadevik.player.app.databinding.ToggleBinding

class NavItemHolder(val binding: ToggleBinding) : uaf9_2(binding.root)
