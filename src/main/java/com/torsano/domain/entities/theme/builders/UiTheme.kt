package com.torsano.domain.entities.theme.builders

import android.content.Context
import com.torsano.data.remote.model.home.HomeTileType
import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.LayoutType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.ui.common.AdIndexMapper
import kotlinx.serialization.Serializable

/**
 * Both variants are required when deserialising. Only the name may be absent.
 */
@Serializable
data class UiTheme(
    val light: Theme,
    val dark: Theme,
    val name: String?,
) {

    /**
     * AUTO reads the system dark mode from the context on every call, so the result follows
     * configuration changes. Callers should not cache it across them.
     */
    internal fun activeTheme(
        context: Context,
        uiStyle: StorytellerListViewStyle,
    ): Theme {
        return when (uiStyle) {
            StorytellerListViewStyle.LIGHT -> light
            StorytellerListViewStyle.DARK -> dark
            StorytellerListViewStyle.AUTO -> if (AdIndexMapper.isDarkMode(context)) {
                dark
            } else {
                light
            }
        }
    }

    /**
     * Applies layout and tile-type overrides to the tile titles and list grid of the home themes.
     */
    internal fun resolveHomeTheme(
        layoutType: LayoutType,
        homeTileType: HomeTileType,
        size: ItemSize,
    ): UiTheme {
        // Two passes run in order: first layout type, then tile type. Each copies the theme and
        // never mutates the receiver.
        var resolvedTheme = this
        resolvedTheme = when (layoutType) {
            LayoutType.GRID -> {
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = resolvedTheme.light.home.gridTitle.textSize,
                                lineHeight = resolvedTheme.light.home.gridTitle.lineHeight,
                            )
                        )
                    ),
                    dark = dark.copy(
                        tiles = dark.tiles.copy(
                            title = resolvedTheme.light.tiles.title,
                        )
                    )
                )
            }

            // SINGLETON forces one grid column in both variants, and each variant takes its own
            // singletonTitle sizes.
            LayoutType.SINGLETON -> {
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        lists = resolvedTheme.light.lists.copy(
                            grid = resolvedTheme.light.lists.grid.copy(
                                columns = 1,
                            )
                        ),
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = resolvedTheme.light.home.singletonTitle.textSize,
                                lineHeight = resolvedTheme.light.home.singletonTitle.lineHeight,
                            )
                        )
                    ),
                    dark = dark.copy(
                        lists = dark.lists.copy(
                            grid = dark.lists.grid.copy(
                                columns = 1,
                            )
                        ),
                        tiles = dark.tiles.copy(
                            title = dark.tiles.title.copy(
                                textSize = dark.home.singletonTitle.textSize,
                                lineHeight = dark.home.singletonTitle.lineHeight,
                            )
                        ),
                    ),
                )
            }

            else -> resolvedTheme
        }
        // This pass runs on the layout pass's result, so a ROUND tile replaces a grid or singleton
        // title size in light, while the singleton's single column stays.
        resolvedTheme = when {
            homeTileType == HomeTileType.ROUND -> {
                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = resolvedTheme.light.home.circularTitle.textSize,
                                lineHeight = resolvedTheme.light.home.circularTitle.lineHeight,
                            ),
                        )
                    ),
                    dark = resolvedTheme.dark.copy(
                        tiles = resolvedTheme.dark.tiles
                    ),
                )
            }

            // The layout checks give GRID and SINGLETON title sizes priority over size-based ones.
            // When this branch runs, the layout pass returned this theme unchanged, so reading
            // `light` directly matches `resolvedTheme`.
            homeTileType == HomeTileType.RECTANGULAR && layoutType != LayoutType.SINGLETON && layoutType != LayoutType.GRID -> {
                val title = when (size) {
                    ItemSize.SMALL -> light.home.rectangularTitle.smallTitle
                    // MEDIUM and REGULAR share the medium title style.
                    ItemSize.MEDIUM, ItemSize.REGULAR -> light.home.rectangularTitle.mediumTitle
                    ItemSize.LARGE -> light.home.rectangularTitle.largeTitle
                }

                resolvedTheme.copy(
                    light = resolvedTheme.light.copy(
                        tiles = resolvedTheme.light.tiles.copy(
                            title = resolvedTheme.light.tiles.title.copy(
                                textSize = title.textSize,
                                lineHeight = title.lineHeight,
                            )
                        )
                    ),
                    dark = resolvedTheme.dark.copy(
                        tiles = resolvedTheme.light.tiles,
                    )
                )
            }

            else -> resolvedTheme
        }

        return resolvedTheme
    }

    /**
     * One colour variant of the theme. Overrides copy it rather than mutate it.
     */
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
