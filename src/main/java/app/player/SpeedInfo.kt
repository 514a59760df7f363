/*
 * Pairs a speed value with its display name; toString keeps the data-class format.
 */
package app.player

data class SpeedInfo(val value: Float, val name: String) {

    override fun toString(): String {
        val prefix = "SpeedInfo(value="
        val withValue = "$prefix$value, name="
        return "$withValue$name)"
    }
}
