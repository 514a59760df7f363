/*
 * Keeps flags as a property, but allowedViolations is taken without being stored. DEFAULT is built
 * once from u6ee_2.ᔢ and u47b_2.ᾳ().
 */
package app.fragment

import java.util.LinkedHashMap

import kotlin.collections.u140b_2
import kotlin.collections.u47b_2
import kotlin.collections.u6ee_2

class FragmentStrictMode(val flags: u6ee_2, allowedViolations: u140b_2) {

    companion object {
        // Initialize the default FragmentStrictMode
        @JvmField
        val DEFAULT = FragmentStrictMode(u6ee_2.ᔢ, u47b_2.ᾳ())
    }

    init {
        LinkedHashMap<Any, Any>()
    }
}
