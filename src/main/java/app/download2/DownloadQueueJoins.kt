/*
 * Splits on 'x' and trims each side; a missing or non-numeric side becomes 0, so "1920x" gives
 * [1920, 0].
 */
package app.download2

import app.core.Analytics

/** "1920x1080" gives [1920, 1080]; anything else gives [0, 0]. */
fun Analytics.parseResolution(resolution: String): IntArray {
    val parts = resolution.split('x')
    return intArrayOf(parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0, parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0)
}
