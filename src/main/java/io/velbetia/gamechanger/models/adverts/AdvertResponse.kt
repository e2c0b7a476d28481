/*
 * Wraps slot attributes with a type string and an id at the top level.
 */
package io.velbetia.gamechanger.models.adverts

data class AdvertResponse(
    val type: String,
    val id: String,
    val attributes: AdvertAttr
)
