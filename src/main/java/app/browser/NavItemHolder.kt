package app.browser

import androidx.recyclerview.widget.uaf9_2
import app.databinding.ToggleBinding

/**
 * Keeps the binding so item views are reached through it; its root becomes the item view.
 */
class NavItemHolder(val binding: ToggleBinding) : uaf9_2(binding.root)
