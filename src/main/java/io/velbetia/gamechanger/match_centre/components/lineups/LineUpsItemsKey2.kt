/*
 * Like LineUpsItemsKey1; an index outside items throws IndexOutOfBoundsException before key runs.
 */
package io.velbetia.gamechanger.match_centre.components.lineups

class LineUpsItemsKey2(
  private val key: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
      return key(items[index])
  }
}
