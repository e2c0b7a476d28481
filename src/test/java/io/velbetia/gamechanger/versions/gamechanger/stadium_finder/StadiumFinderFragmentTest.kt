/*
 * Opens the stadium finder through the main activity's navigation handler, then checks its two
 * pager pages and its directions button. The first page must show the stadium and one kind of
 * transport, and the second the stadium's sections. The button must start a view intent whose data
 * ends with the stadium's destination coordinates. Started intents are read back from
 * Robolectric's shadow of the application.
 */
package io.velbetia.gamechanger.versions.gamechanger.stadium_finder

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.FragmentTypes
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StadiumFinderFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * The stadium finder shows the config's stadium; its transport tab the published ways of the first
     * kind of transport, its stadium tab the stadium's sections; directions go to the stadium.
     */
    @Test
    fun theStadiumFinderShowsTheStadiumAndItsTransport() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        main.navigationHandler.onLoadDetailFragment(null, FragmentTypes.FRAGMENT_STADIUM_FINDER)
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains("Millbrook Central") }

        // Confirms that the nav controller really moved to the stadium finder destination, not
        // only that its texts appeared.
        assertEquals(R.id.navigation_stadium_finder, main.navigationHandler.navController.currentDestination?.id)
        var texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Millbrook Park", "Mill Lane, Millbrook MB1 4PK", "TRANSPORT", "STADIUM MAP", "By train", "Millbrook Central")))
        // A negative check: the transport tab must not list this entry.
        assertFalse(texts.contains("Mill Lane Halt"))

        // Setting the ViewPager2 item directly selects the stadium page without a swipe.
        main.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        host.runUntil(Duration.ofSeconds(10)) { AppHost.visibleTexts(main).contains("North Stand") }
        texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Stands", "North Stand", "Paper Mill End", "Food and drink", "Kiosks")))

        // Drains any intents the shadow has already recorded, so the next one read is the one the
        // button starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        main.findViewById<android.view.View>(R.id.get_directions_btn).performClick()
        val directions = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertTrue(directions.dataString, directions.dataString!!.endsWith("daddr=52.4862,-1.8904"))
    }
}
