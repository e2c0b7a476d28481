/*
 * Holds one advert: its content, title, id, type string, child-friendly flag, and two nullable tag
 * ids.
 */
package io.velbetia.gamechanger.models.adverts

data class Advert(
    val advertData: AdvertData,
    val gamTagId: String?,
    val advertTitle: String,
    val advertId: String,
    val childFriendly: Boolean,
    val advertType: String,
    val adTagId: String?
)
