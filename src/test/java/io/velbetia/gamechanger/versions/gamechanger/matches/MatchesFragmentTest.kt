package io.velbetia.gamechanger.versions.gamechanger.matches

import host.AppHost
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchesFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    @Test
    fun theMatchesTabShowsTheTableAndTheFixturesAndResults() {
        val main = host.openMatches()
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town", "Stanway")))

        val fixtures = host.showFixtures(main)
        val types = (0 until fixtures.adapter!!.itemCount).map { fixtures.adapter!!.getItemViewType(it) }
        assertTrue(types.contains(FixturesAdapter.TYPE_RESULT))
        assertTrue(types.contains(FixturesAdapter.TYPE_FIXTURE) || types.contains(FixturesAdapter.TYPE_NEXT))
    }

    @Test
    fun aResultOpensTheMatchCentreThatThePickerChooses() {
        host.firstRow(host.showFixtures(host.openMatches()), FixturesAdapter.TYPE_RESULT).performClick()

        val centre = host.runUntil(Duration.ofSeconds(15)) { it.javaClass == MatchCentreActivityPicker.matchCentreActivityClass }
        assertEquals(MatchCentreActivityPicker.matchCentreActivityClass, centre.javaClass)
    }
}
