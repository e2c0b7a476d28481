/*
 * Serializable entry with id and type. It wraps ScreenBuilderAttributesResponse, not
 * ScreenBuilderAttributes.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import io.velbetia.gamechanger.screen_builder.data.models.responses.ScreenBuilderAttributesResponse
import java.io.Serializable

data class ScreenBuilderData(
    val attributes: ScreenBuilderAttributesResponse?,
    val id: String?,
    val type: String?
): Serializable
