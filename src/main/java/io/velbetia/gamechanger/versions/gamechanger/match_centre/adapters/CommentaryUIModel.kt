/*
 * Sealed set of commentary row kinds, so a when over CommentaryUIModel can cover every case
 * without an else branch.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre.adapters

import io.velbetia.gamechanger.models.match_centre.commentary.Commentary

sealed class CommentaryUIModel {

    data class SubEvent(val commentary: Commentary) : CommentaryUIModel()

    data class CustomEmbed(val commentary: Commentary) : CommentaryUIModel()

    data class Item(val commentary: Commentary) : CommentaryUIModel()

    data class GoalEvent(val commentary: Commentary) : CommentaryUIModel()

    data class CustomText(val commentary: Commentary) : CommentaryUIModel()

    /**
     * Only variant holding no Commentary.
     */
    data class Empty(val empty: String = "") : CommentaryUIModel()
}
