package data

/** The downloading row binding under the name BindingViewHolder uses. */
typealias HolderRecord = databind.ItemDlListBinding
