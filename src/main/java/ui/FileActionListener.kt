package ui

/** A list row's action: (position, item). */
interface FileActionListener {
    fun onItemAction(position: Int, item: Any?) {}
}
