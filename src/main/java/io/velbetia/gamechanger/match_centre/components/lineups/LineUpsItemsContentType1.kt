/*
 * Turns a per-item content type function into one looked up by list position.
 */
package io.velbetia.gamechanger.match_centre.components.lineups

class LineUpsItemsContentType1(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
      return contentType(items[index])
  }
}
