/*
 * Holds one product's title, image, link and button text, each nullable.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

data class ProductItem(
  val productTitle: String?, val productImage: String?, val productLink: String?,
  val productButtonText: String?
)
