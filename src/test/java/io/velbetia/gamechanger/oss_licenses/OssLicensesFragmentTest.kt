/*
 * Opens the licences screen from the account tab and checks what it lists. The screen's
 * LicensesViewModel holds the expected set of library names, jsoup carries only the MIT License,
 * and the first library's name, id and licence names are drawn along with the Licences title. The
 * list is drawn with Compose, so the test takes the expected texts from the view model's uiState
 * and compares them with `drawnComposeTexts` rather than looking up views.
 */
package io.velbetia.gamechanger.oss_licenses

import android.view.View
import androidx.lifecycle.ViewModelProvider
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.drawnComposeTexts
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OssLicensesFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The account's Licences button opens the licences screen, whose list holds the app's libraries and their licences from the licence metadata, drawn as cards. */
    @Test
    fun theLicencesScreenListsTheLibraries() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        main.navigationHandler.goToAccountTab()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_licenses_button)?.isShown == true }
        tap(main, "Licences")
        // This is a lambda so it is evaluated again on each poll, since the fragment exists only
        // after navigation and `!!` needs a primary navigation fragment.
        val screen = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.firstOrNull { it is OssLicensesFragment } }
        // `ViewModelProvider` with the fragment as owner returns the view model stored for that
        // fragment, creating one if none is stored yet.
        val state = { screen()?.let { ViewModelProvider(it)[LicensesViewModel::class.java].uiState.value } }
        host.runUntil(Duration.ofSeconds(20)) { state()?.libraries?.isNotEmpty() == true }
        // The first card shows its library's name, id and licence chips.
        val first = state()!!.libraries.first()
        val card = listOf(first.name, first.uniqueId) + first.licenses.map { it.name }
        // The state can be ready before Compose has drawn it, so this waits for the card's texts
        // to appear.
        host.runUntil(Duration.ofSeconds(5)) { drawnComposeTexts(main.window.decorView).containsAll(card) }

        assertEquals(R.id.navigation_oss_licenses, main.navigationHandler.navController.currentDestination?.id)
        assertTrue(drawnComposeTexts(main.window.decorView).containsAll(card + "Licences"))
        // Comparing as sets ignores the order in which the libraries are listed.
        assertEquals(setOf("AboutLibraries", "Gson", "jsoup", "kotlinx.coroutines", "Lottie", "OkHttp", "Retrofit", "ZXing Core"), state()!!.libraries.map { it.name }.toSet())
        assertTrue(state()!!.libraries.first { it.name == "jsoup" }.licenses.map { it.name } == listOf("MIT License"))
    }
}
