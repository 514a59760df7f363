/*
 * Gathers stateless static helpers for string building, map filling, Play Billing results, Bundles
 * and small integer arithmetic, all callable from Java.
 */
package app.util

import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.BillingResult
import java.util.Collections

object Helpers {
    // str2 only names the parameter the result is handed to; the result is never null.
    @JvmStatic
    fun appendAndCheck(sb: StringBuilder?, str1: String?, str2: String?): String {
        sb!!.append(str1)
        return sb.toString()
    }

    @JvmStatic
    fun putIntPair(map: HashMap<String?, Any?>, key1: String?, value1: Int?, value2: Int, key2: String?) {
        // If key1 equals key2, the second write wins and value2 is what stays.
        map[key1] = value1
        map[key2] = value2
    }

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String = (a!! + b + c)

    @JvmStatic
    fun putPair(value: Int, map: HashMap<String?, Any?>, key1: String?, value1: Int, key2: String?) {
        // The parameter named value goes under key1 and value1 goes under key2, so the names do
        // not match the keys.
        map[key1] = value
        map[key2] = value1
    }

    @JvmStatic
    fun appendAll(sb: StringBuilder?, str1: String?, str2: String?, str3: String?, str4: String?) {
        // sb must be non-null and is changed in place; each null string is appended as the text
        // null.
        sb!!.append(str1)
        sb.append(str2)
        sb.append(str3)
        sb.append(str4)
    }

    @JvmStatic
    fun concatFour(sb: StringBuilder?, str1: String?, str2: String?, str3: String?, str4: String?): String {
        sb!!.append(str1)
        sb.append(str2)
        sb.append(str3)
        sb.append(str4)
        return sb.toString()
    }

    @JvmStatic
    fun unmodifiableCopy(map: HashMap<Any?, Any?>): MutableMap<Any?, Any?> {
        // Copying first means later changes to map do not show through, and writes to the result
        // throw UnsupportedOperationException.
        return Collections.unmodifiableMap(HashMap<Any?, Any?>(map))
    }

    @JvmStatic
    fun appendMapAndChar(sb: StringBuilder, map: MutableMap<Any?, Any?>?, char: Char): String {
        sb.append(map)
        sb.append(char)
        return sb.toString()
    }

    @JvmStatic
    fun appendUri(uri: Uri?, prefix: String): String {
        return (prefix + uri)
    }

    @JvmStatic
    fun billingResult(responseCode: Int, str: String): BillingResult {
        val builder = BillingResult.newBuilder()
        builder.setResponseCode(responseCode)
        builder.setDebugMessage(str)
        return builder.build()
    }

    @JvmStatic
    fun bundleOf(key: String?, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun computeRemainder(i1: Int, i2: Int, i3: Int, i4: Int): Int {
        // For i1=1, i2=2, i3=3 and i4=20, this gives 20 - 3*3 = 11; Int overflow wraps silently.
        return i4 - (i1 + i2) * i3
    }

    @JvmStatic
    fun normalizeCode(i1: Int): Int {
        // Codes 1 to 4 come back unchanged; any other value, such as 0 or 5, throws
        // NullPointerException.
        if (i1 != 1) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        throw NullPointerException()
                    } else {
                        return 4
                    }
                } else {
                    return 3
                }
            } else {
                return 2
            }
        } else {
            return 1
        }
    }
}
