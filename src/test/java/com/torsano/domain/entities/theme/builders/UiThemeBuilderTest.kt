/*
 * Applies a theme object to a fresh UiThemeBuilder, builds it for a ThemeType, and checks the
 * resolved colours and text sizes. The tests cover how each ThemeType fills the light and dark
 * slots, and how resolveHomeTheme for a medium rectangular row keeps the dark tile colours while
 * taking its title size from the light home settings.
 */
package com.torsano.domain.entities.theme.builders

import com.torsano.data.remote.model.home.HomeTileType
import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.LayoutType
import io.velbetia.gamechanger.storyteller.theming.UzStorytellerThemes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's stories themes, built through the SDK's builder and resolver. */
@RunWith(RobolectricTestRunner::class)
class UiThemeBuilderTest {

    @Test
    fun theAppsSettingsWinAndUnsetColoursFallBackToTheResolversDefaults() {
        val theme = UiThemeBuilder().apply(UzStorytellerThemes.singleton).build(ThemeType.LIGHT_AND_DARK)
        val colors = theme.light.colors
        assertEquals(ofHexCode("#009B48"), colors.success)
        assertEquals(ofHexCode("#1C62EB"), colors.primary)
        // This colour comes from the resolver's default with alpha 0.85, not from the singleton's
        // settings.
        assertEquals(ofHexCode("#ffffff").withAlpha(0.85), colors.white.secondary)
        assertEquals(24, theme.light.tiles.title.textSize)
    }

    @Test
    fun theThemeTypePicksWhichResolvedSideFillsBothSlots() {
        val builder = UiThemeBuilder().apply(UzStorytellerThemes.globalDefault)
        builder.light.colors.primary = ofHexCode("#112233")
        val darkOnly = builder.build(ThemeType.DARK_ONLY)
        // globalDefault derived dark from light before this edit, so the dark side keeps the default.
        assertEquals(ofHexCode("#1C62EB"), darkOnly.light.colors.primary)
        // LIGHT_ONLY fills both slots from the light side, so the edited primary colour appears in
        // the dark slot.
        val lightOnly = builder.build(ThemeType.LIGHT_ONLY)
        assertEquals(ofHexCode("#112233"), lightOnly.dark.colors.primary)
    }

    @Test
    fun aHomeRowOfRectangularTilesKeepsTheDarkTileColours() {
        val built = UiThemeBuilder().apply(UzStorytellerThemes.globalDefault).build(ThemeType.LIGHT_AND_DARK)
        // The data-class copies change only readIndicatorColor and leave the rest of the dark
        // tiles as built.
        val darkTiles = built.dark.tiles.copy(
            circularTile = built.dark.tiles.circularTile.copy(readIndicatorColor = ofHexCode("#123456"))
        )
        val theme = built.copy(dark = built.dark.copy(tiles = darkTiles))
        val resolved = theme.resolveHomeTheme(LayoutType.ROW, HomeTileType.RECTANGULAR, ItemSize.MEDIUM)
        assertEquals(ofHexCode("#123456"), resolved.dark.tiles.circularTile.readIndicatorColor)
        // The dark tile title size is taken from the light home settings' medium rectangular
        // title, matching ItemSize.MEDIUM.
        assertEquals(theme.light.home.rectangularTitle.mediumTitle.textSize, resolved.dark.tiles.title.textSize)
    }
}
