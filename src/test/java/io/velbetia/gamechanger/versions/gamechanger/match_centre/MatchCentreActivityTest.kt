package io.velbetia.gamechanger.versions.gamechanger.match_centre

import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.openMatchCentre
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchCentreActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    @Test
    fun aResultOpenedWithThePickersIntentShowsItsCommentary() {
        // The intent the picker's activity got from a results row, sent to the view-based match centre
        val picked = host.openMatchCentre(FixturesAdapter.TYPE_RESULT).intent
        val centre = host.start(Intent(picked).setClass(RuntimeEnvironment.getApplication(), MatchCentreActivity::class.java))
        host.runUntil(Duration.ofSeconds(30)) { it === centre && AppHost.visibleTexts(it).any { t -> t.startsWith("Match ends, ") } }
        val texts = AppHost.visibleTexts(centre)
        assertTrue(texts.toString(), texts.any { it.startsWith("Match ends, Millbrook Town") })
    }
}
