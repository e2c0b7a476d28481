/*
 * Groups a titled slot's adverts: one nullable single advert plus a non-null list.
 */
package io.velbetia.gamechanger.models.adverts

data class AdvertAttr(
    val slotTitle: String,
    val advert: Advert?,
    val adverts: List<Advert>
)
