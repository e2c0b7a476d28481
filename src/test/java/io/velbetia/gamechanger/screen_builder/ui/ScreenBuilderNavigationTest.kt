/*
 * Checks how the screen builder sorts links: screen names resolve to nav graph destinations in any
 * letter case, app links count as in-app only when their scheme is app and their host names a
 * known screen, and a route to an unknown screen falls back to an ACTION_VIEW intent carrying the
 * same URI, as a web link does.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which links the screen builder routes inside the app, and where the rest go. */
@RunWith(RobolectricTestRunner::class)
class ScreenBuilderNavigationTest {

    @Test
    fun screenNamesMatchInAnyCase() {
        // Mixed case and a hyphen still resolve, and the cast requires a nav graph handler.
        val route = ScreenBuilderNavigation.fromScreenName("Player-Profile") as RouteHandler.NavGraphRouteHandler
        assertEquals(R.id.navigation_player_profile, route.navigationID)
        assertNull(ScreenBuilderNavigation.fromScreenName("nowhere"))
        // Null and unknown names both give null rather than throwing.
        assertNull(ScreenBuilderNavigation.fromScreenName(null))
    }

    @Test
    fun onlyAppLinksToKnownScreensStayInTheApp() {
        assertTrue(ScreenBuilderNavigation.isAppRoute(Uri.parse("app://matches/fixtures")))
        assertFalse(ScreenBuilderNavigation.isAppRoute(Uri.parse("https://matches/fixtures")))
        // The app scheme alone is not enough: the host must also name a known screen.
        assertFalse(ScreenBuilderNavigation.isAppRoute(Uri.parse("app://nowhere/fixtures")))
    }

    /** An app link to a screen the app lacks opens outside the app, as a web link does. */
    @Test
    fun anUnknownScreenOpensOutsideTheApp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val device = shadowOf(RuntimeEnvironment.getApplication())
        // Clears earlier starts, so the next started activity is the one this route begins.
        device.clearNextStartedActivities()
        ScreenBuilderNavigation.route(activity, "app://nowhere/x")
        val opened = device.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("app://nowhere/x"), opened.data)
    }
}
