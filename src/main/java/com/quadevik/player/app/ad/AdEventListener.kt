package com.quadevik.player.app.ad

/** One step of a load that maps its input (a DAO, a holder) to a result. */
interface AdEventListener {
    fun apply(input: Any?): Any?
}
