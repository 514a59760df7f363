/*
 * Forwards a CouldFile to app.core's image and video task builders, which are imported under other
 * names, passing the same arguments in the same order.
 */
package com.quadevik.player.app.core

import com.quadevik.player.app.http.entity.CouldFile
import app.core.toImageTask as imageTask
import app.core.toVideoTask as videoTask

fun CouldFile.toImageTask(linkId: String, uid: String, platform: String) = imageTask(linkId, uid, platform)
fun CouldFile.toVideoTask(linkId: String, uid: String, platform: String) = videoTask(linkId, uid, platform)
