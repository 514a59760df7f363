/*
 * Gives AdManager2.parseConfig the parseAdConfig name that callers use.
 */
package app.player.ui

import app.ad.AdManager2

fun AdManager2.parseAdConfig(json: String) = parseConfig(json)
