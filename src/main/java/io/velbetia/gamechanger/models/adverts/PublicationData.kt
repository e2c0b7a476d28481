/*
 * Holds publication start and finish as strings; only the finish may be null.
 */
package io.velbetia.gamechanger.models.adverts

data class PublicationData(
    val startAt: String,
    val finishAt: String?
)
