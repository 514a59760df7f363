package com.quadevik.player.util

/** Wraps a text in brackets: format(']', "[+", "00:15") gives "[+00:15]". */
object BracketFormatter {
    @JvmStatic
    fun format(close: Char, open: String, text: String) = open + text + close
}
