/*
 * Reads an input stream to its end into one byte array.
 */
package util

import java.io.InputStream

object ResultUtils {
    fun readBytes(input: InputStream): ByteArray = input.readBytes()
}
