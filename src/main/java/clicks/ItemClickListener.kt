package clicks

/** A click on a list row: its position and item. */
interface ItemClickListener {
    fun onItemClick(p1: Int, obj2: Any?)
}
