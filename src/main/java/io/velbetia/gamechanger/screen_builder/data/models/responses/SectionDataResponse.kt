/*
 * Serializable holder for a section's optional title and its list of widget entries.
 */
package io.velbetia.gamechanger.screen_builder.data.models.responses

import java.io.Serializable

data class SectionDataResponse(
    val title: String?,
    val content: List<WidgetContentResponse>?
) : Serializable
