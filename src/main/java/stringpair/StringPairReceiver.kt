package stringpair

/** Takes a key and its value. */
interface StringPairReceiver {
    fun receive(key: String, value: String)
}
