/*
 * Keeps a single process-wide, mutable list of custom placements that any code may read or change.
 */
package io.velbetia.gamechanger.screen_builder_custom

import io.velbetia.gamechanger.screen_builder.data.models.ScreenBuilderCustomPlacement

object ScreenBuilderCustomPlacements {

    val customPlacements: MutableList<ScreenBuilderCustomPlacement> = mutableListOf()
}
