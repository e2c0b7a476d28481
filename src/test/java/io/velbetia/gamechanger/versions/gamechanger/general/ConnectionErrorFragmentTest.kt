/*
 * Checks that MainActivity's navigationHandler.showNoInternetFragment moves the nav controller to
 * navigation_connection_error, and that the page shows its offline message and retry label.
 * MainActivity is started directly from an explicit Intent, after only clubApi and contentApi,
 * with no onboarding step.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConnectionErrorFragmentTest {
    private val host = AppHost()

    /** The main screen's no-internet page is the graph's connection-error destination, with its message and retry button. */
    @Test
    fun noInternetOpensTheConnectionErrorPage() {
        AppHost.clubApi()
        AppHost.contentApi()
        // host.start launches this exact Intent, and the result is cast because it comes back as a
        // plain activity.
        val main = host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        // A predicate that is never true makes the host run the app for the full two seconds, so
        // start-up work settles first.
        host.runUntil(Duration.ofSeconds(2)) { false }

        main.navigationHandler.showNoInternetFragment()
        // Navigation may finish on a later loop pass, so the test waits for the destination id
        // before asserting it.
        host.runUntil(Duration.ofSeconds(2)) { main.navigationHandler.navController.currentDestination?.id == R.id.navigation_connection_error }

        assertEquals(R.id.navigation_connection_error, main.navigationHandler.navController.currentDestination?.id)
        val texts = AppHost.visibleTexts(main)
        // The expected texts come from the app's string resources, so the check follows any change
        // to their wording.
        assertTrue(texts.toString(), texts.containsAll(listOf(main.getString(R.string.offline_message), main.getString(R.string.connection_retry))))
    }
}
