package app.ui.layout

// Vertical bias value, printed as "Vertical(bias=...)"
data class VerticalBias(@JvmField val bias: Float) {
    /**
     * Replaces the data-class default so the output reads "Vertical", not "VerticalBias".
     */
    override fun toString(): String = "Vertical(bias=$bias)"
}
