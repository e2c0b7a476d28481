package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

/**
 * Only the private name is serialized here; kotlinx.serialization still encodes private
 * constructor properties, so renaming it changes the stored key.
 */
@Serializable
class UiTheme(
    private val name: String,
) {

    // Groups the theme sections; all of them are required except the font.
    @Serializable
    data class Theme(
        val colors: ColorsTheme,
        val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
        val primitives: PrimitivesTheme,
        val lists: ListsTheme,
        val tiles: StoryTilesTheme,
        val player: PlayerTheme,
        val buttons: ButtonsTheme,
        val instructions: InstructionsTheme,
        val engagementUnits: EngagementUnitsTheme,
        val isDark: Boolean,
        val name: String,
        val search: SearchTheme,
        val home: HomeTheme,
    )
}
