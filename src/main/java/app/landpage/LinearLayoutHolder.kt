/*
 * Row holder keeping an ItemSrUploadBinding, whose root, cast to LinearLayout, becomes the item
 * view.
 */
package app.landpage

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import upload.ItemSrUploadBinding

class LinearLayoutHolder(val binding: ItemSrUploadBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
