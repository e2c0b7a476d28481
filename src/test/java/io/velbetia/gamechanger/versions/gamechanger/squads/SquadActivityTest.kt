/*
 * Starts the squad screen directly with a navigation path that names a player the club API does
 * not know, and checks that the screen finishes itself.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import android.content.Intent
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SquadActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.onboarded()
    }

    /** A player the club's data does not know has no profile to forward to: the forwarding screen closes. */
    @Test
    fun aPlayerThatCannotBeFetchedClosesTheForwardingScreen() {
        // The NAVIGATION_PATH extra carries two path segments after squad/, the second being the
        // player id that cannot be fetched.
        val squad = host.start(Intent(RuntimeEnvironment.getApplication(), SquadActivity::class.java)
            .putExtra("NAVIGATION_PATH", "squad/t101/p-unknown"))
        host.runUntil(Duration.ofSeconds(10)) { squad.isFinishing }
        assertTrue(squad.isFinishing)
    }
}
