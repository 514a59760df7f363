package app.home

/**
 * desc starts empty and enabled starts true until changed after construction.
 */
class ItemInfo(val title: String, val iconRes: Int, val titleRes: Int) {
    var desc: String = ""
    var enabled: Boolean = true
}
