package io.velbetia.gamechanger.helpers

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import host.AppHost
import io.velbetia.gamechanger.versions.shared.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which screen a push notification's payload opens. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkManagerTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
    }

    private fun tapOf(vararg data: Pair<String, String>): Intent {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("club@fcm.example").apply { data.forEach { addData(it.first, it.second) } }.build()
        return shadowOf(DeeplinkManager.getFirebaseDeeplinkPendingIntent(service, message)!!).savedIntent
    }

    /** The payload's keys are taken in a fixed order: the first one present picks the screen. */
    @Test
    fun pushPayloadKeysTakeTheirTurn() {
        // First: a payload without any link key still opens SplashActivity.
        val plain = tapOf("campaign" to "spring")
        assertEquals(SplashActivity::class.java.name, plain.component!!.className)
        assertNull(plain.getStringExtra("DEEPLINK_TYPE"))
        assertTrue(plain.getBooleanExtra("DEEPLINK_MANAGER", false))

        val story = tapOf("storytellerURL" to "millbrook://open/s1", "url" to "https://club.example/x")
        assertEquals("millbrook://open/s1", story.getStringExtra("storytellerURL"))
        assertNull(story.getStringExtra("DEEPLINK_TYPE"))

        assertEquals("Web", tapOf("url" to "https://club.example/x", "postSlug" to "report").getStringExtra("DEEPLINK_TYPE"))
        // A match needs all three ids; with one missing the article is next.
        assertEquals("News", tapOf("matchID" to "m1", "seasonID" to "s1", "postSlug" to "report").getStringExtra("DEEPLINK_TYPE"))
    }
}

