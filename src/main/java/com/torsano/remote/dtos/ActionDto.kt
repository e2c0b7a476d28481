package com.torsano.remote.dtos

import com.torsano.domain.entities.Action
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.bottomsheet.BottomSheetHeight
import kotlinx.serialization.Serializable

/**
 * An action of the API payload (a link, an app or store target, a sheet, a story, a category, a
 * clip or a collection). Missing keys decode as null.
 */
@Serializable
data class ActionDto(
    val url: String? = null,
    val text: String? = null,
    val playStoreBundleId: String? = null,
    val type: ActionTypeDto? = null,
    val sheetId: String? = null,
    val sheetHeight: Int? = null,
    val sheetTitle: String? = null,
    val storyId: String? = null,
    val storyCategoryId: String? = null,
    val clipId: String? = null,
    val clipCollectionId: String? = null,
) {
    /**
     * The action entity; a missing type becomes NONE. sheetHeight is taken as the index of the
     * BottomSheetHeight constant (0 full, 1 half); any other value leaves it unset.
     */
    fun toAction(isPrimaryAction: Boolean): Action = Action(
        type = type?.let { ActionType.valueOf(it.name) } ?: ActionType.NONE,
        url = url,
        text = text,
        playStoreBundleId = playStoreBundleId,
        sheetId = sheetId,
        sheetHeight = sheetHeight?.let { BottomSheetHeight.entries.getOrNull(it) },
        sheetTitle = sheetTitle,
        storyId = storyId,
        storyCategoryId = storyCategoryId,
        clipId = clipId,
        clipCollectionId = clipCollectionId,
        isPrimaryAction = isPrimaryAction,
    )
}
