package io.velbetia.gamechanger.review

import android.content.Context
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GCReviewManagerTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * The app was installed 31 days ago and started three times: its fourth start counts itself and,
     * five seconds on the main screen later, asks Play for the review flow. This phone has no Play
     * Store, so the request fails and the remind interval starts from now.
     */
    @Test
    fun theFourthStartAfterAMonthRequestsTheReviewFlow() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("gc_review_pref_file", Context.MODE_PRIVATE).edit()
            .putLong("gc_review_install_date", System.currentTimeMillis() - Duration.ofDays(31).toMillis()).apply()
        ReviewPreferenceHelper.setLaunchTimes(app, 3)

        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        assertTrue("at ${main?.javaClass}", main is MainActivity)
        host.runUntil(Duration.ofSeconds(20)) { ReviewPreferenceHelper.getRemindInterval(app) != 0L }

        assertEquals(4, ReviewPreferenceHelper.getLaunchTimes(app))
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
        assertNotEquals(0L, ReviewPreferenceHelper.getRemindInterval(app))
    }
}
