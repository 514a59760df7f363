/*
 * Holds a float multiplier as a value; equality uses Float.equals, so NaN equals NaN, matching
 * hashing by bits.
 */
package text.style

class BaselineShift(
    val multiplier: Float
) {
    companion object

    override fun equals(other: Any?): Boolean =
        other is BaselineShift && multiplier.equals(other.multiplier)

    override fun hashCode(): Int = multiplier.toBits()

    override fun toString(): String {
        return "BaselineShift(multiplier=$multiplier)"
    }
}
