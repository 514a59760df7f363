/*
 * Holds a vector value with config flags; equality compares both fields.
 */
package app.cache.keys

import u467.u1fb3_2

data class ImageVectorEntry(
  val imageVector: u1fb3_2,
  val configFlags: Int,
)
