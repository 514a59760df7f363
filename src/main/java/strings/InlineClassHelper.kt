/*
 * Joins two strings, a before b, with no separator.
 */
package strings

object InlineClassHelper {
    fun concat(a: String, b: String) = a + b
}
