package io.velbetia.gamechanger.match_centre.components.lineups

// Default per-item lambda of the second lazy items call; always yields null.
object LineUpsItemsDefaultContentType : (Any?) -> Any? {
  /**
   * A null content type puts every item under one shared type for reuse.
   */
  override fun invoke(it: Any?): Any? = null
}
