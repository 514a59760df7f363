/*
 * Checks formatDuration with and without the hour field, and formatFileSize in 1024-based units
 * with a decimal pattern.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class FormatTest {
    @Test
    fun listsShowDurationsAndSizes() {
        // 3,725,000 ms is 3725 s: 1 h, 2 min and 5 s.
        assertEquals("01:02:05", formatDuration(true, 3_725_000L))
        assertEquals("00:00:45", formatDuration(true, 45_000L))
        assertEquals("00:45", formatDuration(false, 45_000L))
        assertEquals("1.5K", formatFileSize(1536L, "#.0"))
        assertEquals("2.0M", formatFileSize(2L * 1024 * 1024, "#.0"))
        // With pattern "#", zero bytes prints as 0 with the M unit.
        assertEquals("0M", formatFileSize(0L, "#"))
    }
}
