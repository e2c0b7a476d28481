/*
 * Holds an advert's content: publication window, mobile and desktop images, title, and URL string.
 */
package io.velbetia.gamechanger.models.adverts

data class AdvertData(
    val publicationData: PublicationData,
    val images: Images,
    val title: String,
    val url: String
)
