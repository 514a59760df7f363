/*
 * Pairs a theme with an integer id; equality and hashing use both.
 */
package app.cache.keys

import android.content.res.Resources

data class ThemeKey(
  val theme: Resources.Theme,
  val id: Int,
) {
  override fun toString(): String = "Key(theme=$theme, id=$id)"
}
