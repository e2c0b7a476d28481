package io.velbetia.gamechanger.storyteller

import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerError
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StorytellerInitTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** What StorytellerInit logged, once the app has started and its callback has run (or not). */
    private fun launchUntilLogged(): List<ShadowLog.LogItem> {
        val host = AppHost()
        host.launch()
        host.runUntil(Duration.ofSeconds(20)) { ShadowLog.getLogsForTag("StorytellerInit").isNotEmpty() }
        return ShadowLog.getLogsForTag("StorytellerInit")
    }

    /** The app's start initialises the SDK with its key; the stand-in serves the settings and the SDK reports success. */
    @Test
    fun startInitialisesTheSdkWithTheAppsKey() {
        val logs = launchUntilLogged()
        assertTrue(logs.map { it.msg }.toString(), logs.any { it.msg == "storyteller init succeeded" })
        assertTrue(Storyteller.isInitialized)
        assertTrue(Storyteller.isSearchEnabled)
    }

    /** A key the content API refuses reaches the failure callback as an invalid API key. */
    @Test
    fun aRefusedKeyReachesTheFailureCallback() {
        val api = AppHost.contentApi().requireHeader("x-storyteller-api-key", "another app's key")
        try {
            val logs = launchUntilLogged()
            assertTrue(logs.map { it.msg }.toString(), logs.any { it.throwable is StorytellerError.InvalidAPIKeyError })
            assertFalse(Storyteller.isInitialized)
        } finally {
            api.requireHeader("x-storyteller-api-key", System.getProperty("contentapi.key", "YOUR_STORYTELLER_API_KEY"))
        }
    }
}
