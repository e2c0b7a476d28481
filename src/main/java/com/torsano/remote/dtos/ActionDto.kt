package com.torsano.remote.dtos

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
)
