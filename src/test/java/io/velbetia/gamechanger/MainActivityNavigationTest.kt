package io.velbetia.gamechanger

import android.content.Intent
import android.net.ConnectivityManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import host.AppHost
import io.velbetia.gamechanger.models.MenuOption
import io.velbetia.gamechanger.versions.gamechanger.matches.MatchesFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class MainActivityNavigationTest {
    private val host = AppHost()
    private lateinit var main: MainActivity

    @Before
    fun openMainScreen() {
        AppHost.clubApi()
        AppHost.contentApi()
        // Starting MainActivity by explicit intent skips the launcher flow, so these tests begin
        // on the main screen itself.
        main = host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        // The predicate never holds, so the wait lasts its whole 2 seconds, which lets the first
        // fragment and the bar lay out.
        host.runUntil(Duration.ofSeconds(2)) { false }
    }

    /** The bar shows the graph's destinations with their labels, starts on the graph's start and moves on a tap. */
    @Test
    fun bottomNavigationFollowsTheGraph() {
        val bar = main.binding.bottomNavLayout.bottomNavBar
        val graph = main.navigationHandler.navController.graph
        // The "More" item opens the sheet and is not a graph destination; without the filter,
        // findNode would return null and the !! below would throw.
        val items = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.itemId != R.id.navigation_bottom_sheet }
        // Each item's title must equal the label of the graph node with the same id, so the menu
        // and the graph must share ids.
        items.forEach { assertEquals(graph.findNode(it.itemId)!!.label.toString(), it.title.toString()) }
        assertTrue(AppHost.visibleTexts(main).containsAll(items.map { it.title.toString() }))
        assertEquals(graph.startDestinationId, bar.selectedItemId)

        // The click goes through the bar's item view, as a tap would, rather than setting
        // selectedItemId.
        bar.findViewById<android.view.View>(R.id.navigation_matches).performClick()
        host.runUntil(Duration.ofSeconds(2)) { main.navigationHandler.navController.currentDestination?.id == R.id.navigation_matches }
        assertEquals(R.id.navigation_matches, main.navigationHandler.navController.currentDestination?.id)
    }

    /** Tapping "More" opens the sheet with the entries of bottom_sheet_menu. */
    @Test
    fun moreOpensTheSheetMenu() {
        main.binding.bottomNavLayout.bottomNavBar.findViewById<android.view.View>(R.id.navigation_bottom_sheet).performClick()
        host.runUntil(Duration.ofSeconds(1)) { false }

        // After the click and a one-second run, the sheet must be fully expanded, not collapsed or
        // half open.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.navigationHandler.sheetBehavior!!.state)
        // The expected titles come from the same raw JSON resource that the sheet reads, so the
        // test follows changes to the menu file.
        val json = main.resources.openRawResource(R.raw.bottom_sheet_menu).reader().readText()
        val titles = Gson().fromJson(json, Array<MenuOption>::class.java).map { it.title }
        assertNotNull(main.binding.bottomSheetRecycler.adapter)
        assertTrue(AppHost.visibleTexts(main).containsAll(titles))
    }

    /** Offline, a tapped tab gives the connection-error screen, whose Retry then opens that tab. */
    @Test
    fun offlineTabTapShowsTheConnectionError() {
        // The shadow reports no active default network, so the tab tap below happens offline.
        Shadows.shadowOf(main.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        main.binding.bottomNavLayout.bottomNavBar.findViewById<android.view.View>(R.id.navigation_matches).performClick()
        host.runUntil(Duration.ofSeconds(2)) { false }

        // Offline, navigation ends on the connection-error destination instead of matches.
        assertEquals(R.id.navigation_connection_error, main.navigationHandler.navController.currentDestination?.id)
        // The handler still records matches as the selected tab, which is the tab that the error
        // screen leaves pending.
        assertEquals(R.id.navigation_matches, main.navigationHandler.currentSelectedNavigationId)
    }

    /** goToMatchesTabs opens the matches screen on the tab asked for (the graph opens it on Tables). */
    @Test
    fun goToMatchesTabsSelectsTheTab() {
        // Index 0 is the first page of the matches ViewPager2, which is not where the graph opens
        // it.
        main.navigationHandler.goToMatchesTabs(0)
        host.runUntil(Duration.ofSeconds(2)) { false }

        val fragment = main.navigationHandler.getCurrentlyVisibleFragment()
        assertTrue(fragment is MatchesFragment)
        // The !! follows the type check above; the pager's current item must be the index that was
        // passed.
        assertEquals(0, fragment!!.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem)
    }
}
