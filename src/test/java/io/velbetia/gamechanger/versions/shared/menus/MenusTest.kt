package io.velbetia.gamechanger.versions.shared.menus

import android.content.Intent
import android.view.View
import android.widget.TextView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.constants.FragmentTypes
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertEquals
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
class MenusTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** From the start, opens the menu that FragmentMap names and waits for the last of its entries. */
    private fun openMenu(fragment: String, destination: Int, last: String): MainActivity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        main.navigationHandler.onLoadDetailFragment(null, fragment)
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(last) }
        assertEquals(destination, main.navigationHandler.navController.currentDestination?.id)
        // what the start asked for is behind us: the next started activity is the menu's tab
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return main
    }

    /** A tap on an entry opens its link in a browser tab. */
    private fun tapOpens(main: MainActivity, entry: String, link: String) {
        tap(main, entry)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    /** "More" opens the sheet: each entry shows its icon over its label, all apart on screen. */
    @Test
    fun theMoreSheetShowsEachEntryWithItsLabel() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        main.findViewById<View>(R.id.navigation_bottom_sheet).performClick()
        host.runUntil(Duration.ofSeconds(1)) { false }
        val entries = main.binding.bottomSheetRecycler.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        assertEquals(listOf("Home", "News", "Matches", "Teams", "Website"), entries.map { it.findViewById<TextView>(R.id.bottom_sheet_item_text).text.toString() })
        assertOnScreenApart(*entries.flatMap { listOf(it.findViewById<View>(R.id.bottom_sheet_item_icon), it.findViewById(R.id.bottom_sheet_item_text)) }.toTypedArray())
    }

    /** The tickets menu lists the config's ticketing links as tiles and opens one. */
    @Test
    fun theTicketsMenuListsTheConfigLinksAndOpensOne() {
        val main = openMenu(FragmentTypes.FRAGMENT_TICKETS, R.id.navigation_tickets, "Hospitality")
        assertTrue(AppHost.visibleTexts(main).toString(),
            AppHost.visibleTexts(main).containsAll(listOf("Tickets", "Match tickets", "Season tickets", "Hospitality")))
        tapOpens(main, "Season tickets", "https://www.club.example/tickets/season")
    }

    /** The shop lists the config's shop links (the hero first) and opens one. */
    @Test
    fun theShopListsTheConfigLinksAndOpensOne() {
        val main = openMenu(FragmentTypes.FRAGMENT_SHOP, R.id.navigation_shop, "Gifts")
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Shop", "Training wear", "Gifts")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Home shirt ") })
        tapOpens(main, "Gifts", "https://www.club.example/shop/gifts")
    }

    /** The social-links menu lists the config's social links with their handles and opens one. */
    @Test
    fun theSocialLinksMenuListsTheConfigLinksAndOpensOne() {
        val main = openMenu(FragmentTypes.FRAGMENT_SOCIAL_LINKS, R.id.navigation_social_links, "youtube")
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Follow us", "x", "instagram", "facebook", "youtube", "@clubexample")))
        tapOpens(main, "instagram", "https://www.instagram.com/clubexample")
    }
}
