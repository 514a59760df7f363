/*
 * A mutable menu entry holding a title, icon resource, type, description and display flags.
 */
package app.home

class ItemInfo(var title: String, val iconRes: Int, val type: Int) {
    var desc: String = ""
    var enabled: Boolean = true
    var highlighted: Boolean = false
}
