/*
 * Loaned-player details, with image keys for both the player and the crest.
 */
package io.velbetia.gamechanger.models

data class LoanedPlayerAttributes(
    val orderPosition: Int?,
    val firstName: String?,
    val lastName: String?,
    val squadPosition: String?,
    val squadNumber: String?,
    val loanClub: String?,
    val loanEnds: String?,
    val published: Int?,
    val playerMediaLibraryID: String?,
    val playerImageKey: String?,
    val crestMediaLibraryID: String?,
    val crestImageKey: String?
)
