package com.appsflyer.internal

/** The program's event-parameter map builder: a map holding one [key] and its [value]. */
object u1fb3_2 {
    @JvmStatic fun ᗉ(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
