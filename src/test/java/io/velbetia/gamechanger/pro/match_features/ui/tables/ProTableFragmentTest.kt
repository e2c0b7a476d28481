package io.velbetia.gamechanger.pro.match_features.ui.tables

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.RemoteMessage
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.drawnTexts
import io.velbetia.gamechanger.helpers.DeeplinkManager
import io.velbetia.gamechanger.helpers.FirebaseMessagingService
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProTableFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * J12: a notification for the "tables" route opens the app at the league table screen, which shows the first team's
     * league in rows, and its orientation button opens the landscape table screen.
     */
    @Test
    fun aTablesNotificationOpensTheTableAndItsLandscapeScreen() {
        // A phone that has run the app: its club's teams are known
        host.launch()
        host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("club@fcm.example").addData("deeplink_target", "tables").build()
        host.start(shadowOf(DeeplinkManager.getFirebaseDeeplinkPendingIntent(service, message)!!).savedIntent)
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity && navShown(it) is ProTableFragment }
        val table = navShown(main)!!
        assertEquals(ProTableFragment::class.java, table.javaClass)
        host.runUntil(Duration.ofSeconds(10)) { "Millbrook Town" in drawnTexts(it.window.decorView) }
        val rows = drawnTexts(main.window.decorView)
        assertTrue(rows.toString(), rows.containsAll(listOf("Pts", "Stanway City", "Oakhurst Wanderers", "Millbrook Town")))

        table.requireView().findViewById<View>(R.id.orientation_button).performClick()
        val landscape = host.runUntil(Duration.ofSeconds(5)) { it is ProTableActivity }
        assertEquals(ProTableActivity::class.java, landscape.javaClass)
        val inner = (landscape as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertEquals(ProTableFragment::class.java, inner.javaClass)
        assertEquals(true, inner.requireArguments().getBoolean("LANDSCAPE"))
    }

    /** Turned, the landscape table screen keeps the one table that it restores, with no second one over it. */
    @Test
    fun theLandscapeTableTurnedShowsOneTable() {
        host.start(Intent(RuntimeEnvironment.getApplication(), ProTableActivity::class.java).putExtra("TEAM_ID", "t101"))
        RuntimeEnvironment.setQualifiers("+land")
        val turned = host.configurationChange() as AppCompatActivity
        assertEquals(1, turned.supportFragmentManager.fragments.count { it.id == R.id.fragment_container })
    }

    /** The landscape table screen opened for a competition hands that competition on to its table. */
    @Test
    fun theLandscapeTableKeepsItsCompetition() {
        val landscape = host.start(Intent(RuntimeEnvironment.getApplication(), ProTableActivity::class.java)
            .putExtra("TEAM_ID", "t101").putExtra("COMPETITION_ID", 7)) as AppCompatActivity
        val inner = landscape.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertEquals(7, inner.requireArguments().getInt("COMPETITION_ID", -1))
    }

    private fun navShown(activity: Activity) = (activity as AppCompatActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.firstOrNull()
}
