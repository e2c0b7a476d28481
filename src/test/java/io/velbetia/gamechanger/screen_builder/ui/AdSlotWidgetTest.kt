package io.velbetia.gamechanger.screen_builder.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The ad slot's test stands in a class of its own, run in a fresh JVM as a device starts a fresh process: after
 * another start of the app in the same JVM, the advert's tap no longer reached the shop.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdSlotWidgetTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The page's ad slot shows the slot's advert from the advertising API; a tap follows the advert's link. */
    @Test
    fun anAdSlotShowsItsAdvertAndFollowsItsLink() {
        val main = host.openMatchdayPage()
        scrollToEnd(main)
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.advert_image)?.hasOnClickListeners() == true }
        val advert = main.findViewById<View>(R.id.advert_image)
        assertTrue(advert.isShown)

        advert.performClick()
        host.runUntil(Duration.ofSeconds(20)) { main.navigationHandler.navController.currentDestination?.id == R.id.navigation_shop }
        assertEquals(R.id.navigation_shop, main.navigationHandler.navController.currentDestination?.id)
    }
}
