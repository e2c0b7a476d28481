package com.torsano.domain.entities.theme.builders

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
        val lightOnly = builder.build(ThemeType.LIGHT_ONLY)
        assertEquals(ofHexCode("#112233"), lightOnly.dark.colors.primary)
    }
}
