package io.velbetia.gamechanger.match_centre.components.lineups

// Default per-item lambda of the first lazy items call; always yields null.
object LineUpsItemsDefaultKey : (Any?) -> Any? {
  /**
   * A null key makes the lazy list key each item by its position.
   */
  override fun invoke(it: Any?): Any? = null
}
