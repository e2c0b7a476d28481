/*
 * Checks that a push message with deeplink_target set to squad brings the running main activity to
 * the squads screen. Robolectric sets up the messaging service, and DeeplinkManager builds the
 * pending intent for the message. That intent's saved intent is then started as if the
 * notification were tapped. The test finds the SquadsTabsFragment under the nav host, counts its
 * team tabs and scrolls the first team's squad list to its end to read the last group.
 */
package io.velbetia.gamechanger.versions.gamechanger.squads

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.DeeplinkManager
import io.velbetia.gamechanger.helpers.FirebaseMessagingService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquadsTabsFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** J23: a notification that names the squad opens a tab per team; the first team's squad ends with its loaned-out players. */
    @Test
    fun aSquadNotificationShowsEachTeamsSquadWithItsLoanedOutPlayers() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        // The message holds a single data entry, deeplink_target=squad.
        val message = RemoteMessage.Builder("club@fcm.example").addData("deeplink_target", "squad").build()
        host.start(shadowOf(DeeplinkManager.getFirebaseDeeplinkPendingIntent(service, message)!!).savedIntent)
        // The identity check waits for the same main activity to show the squad, not for some
        // other activity.
        host.runUntil(Duration.ofSeconds(20)) { it === main && "Goalkeepers" in AppHost.visibleTexts(it) }

        val squads = (main as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<SquadsTabsFragment>().single()
        assertEquals(2, squads.requireView().findViewById<TabLayout>(R.id.tabs).tabCount) // Millbrook Town, Millbrook Town Women
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town", "Millbrook Town Women")))
        val list = (squads.childFragmentManager.findFragmentByTag("f0") as SquadFragment).requireView().findViewById<RecyclerView>(R.id.players_recycler)
        // The last adapter position holds the last group, so scrolling there binds the loaned-out
        // section before its texts are read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.runUntil(Duration.ofSeconds(5)) { "Loaned Out" in AppHost.visibleTexts(it) }
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Loaned Out", "Jamie", "Okafor", "Harwick Rovers")))
    }
}
