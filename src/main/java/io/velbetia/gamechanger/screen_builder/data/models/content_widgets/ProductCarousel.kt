/*
 * Carousel title and products, whose list Gson reads from the JSON content key.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import com.google.gson.annotations.SerializedName

data class ProductCarousel(val title: String?,
                           @SerializedName("content") val products: List<ProductItem>?)
