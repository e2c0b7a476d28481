/*
 * Wraps a list of SeasonsBody items with a message and success flag.
 */
package io.velbetia.gamechanger.models.retrofitresponses

data class SeasonsResponse(
    val body: List<SeasonsBody>,
    val message: String,
    val success: Boolean
)
