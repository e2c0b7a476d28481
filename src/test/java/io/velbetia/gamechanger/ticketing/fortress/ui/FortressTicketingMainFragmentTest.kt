package io.velbetia.gamechanger.ticketing.fortress.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.platform.app.InstrumentationRegistry
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceLoginActivity
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FortressTicketingMainFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * The club's ticketing link opens my tickets: signed out, it asks for a sign-in and its drawer lists the
     * club's ticketing links. (Past the sign-in, the ticket service's login is held in a native library that
     * the tree does not hold, so the job stops here.)
     */
    @Test
    fun theTicketingLinkOpensMyTicketsWithTheClubsLinks() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
            Intent(Intent.ACTION_VIEW, Uri.parse("gamechanger://ticketing")))
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.ticketing_login_button)?.isShown == true }
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Tickets", "Your tickets", "Sign in", "Manage", "Buy")))

        tap(main, "Manage")
        // The drawer slides in frame by frame as the screen is drawn.
        val screen = main.window.decorView
        val frame = Canvas(Bitmap.createBitmap(maxOf(1, screen.width), maxOf(1, screen.height), Bitmap.Config.ARGB_8888))
        host.runUntil(Duration.ofSeconds(10)) {
            screen.draw(frame)
            main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(main.findViewById<View>(R.id.navigation_container))
        }
        val menu = AppHost.visibleTexts(main)
        assertTrue(menu.toString(), menu.containsAll(listOf("Match tickets", "Season tickets", "Close")))

        tap(main, "Sign in")
        assertTrue(host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceLoginActivity } is SportsAllianceLoginActivity)
    }

    /** A tap on save to wallet before a match ticket's tickets have loaded leaves the ticket screen open. */
    @Test
    fun saveToWalletBeforeTheTicketsLoadKeepsTheTicketScreen() {
        val tickets = host.start(Intent(RuntimeEnvironment.getApplication(), FortressMatchTicketActivity::class.java))
        tickets.findViewById<View>(R.id.match_ticket_save_to_gpay).performClick()
        assertFalse(tickets.isFinishing)
    }
}
