package io.velbetia.gamechanger.helpers

import com.google.firebase.messaging.RemoteMessage
import host.AppHost
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.utils.StorageUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessagingTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** A new push token is registered with the club API and the registration is remembered. */
    @Test
    fun aNewTokenReachesTheClubApi() {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        service.onNewToken("token-from-fcm-1")

        val storage = StorageUtil.getInstance(RuntimeEnvironment.getApplication())
        host.runUntil(Duration.ofSeconds(10)) { storage.getPushTokenRegistered() }
        val posts = AppHost.clubApi().posted("fcmdevicecheck.cms.admin.gc/live/register")
        assertEquals(listOf("{\"fcmToken\":\"token-from-fcm-1\"}"), posts)
        assertTrue(storage.getPushTokenRegistered())
    }

    /** A notification naming an article opens the app at that article. */
    @Test
    fun aNotificationOpensItsArticle() {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("club@fcm.example")
            .addData("postSlug", "report-millbrook-town-3-1-redcliffe-albion")
            .build()
        val tap = DeeplinkManager.getFirebaseDeeplinkPendingIntent(service, message)!!

        host.start(shadowOf(tap).savedIntent)
        val article = host.runUntil(Duration.ofSeconds(60)) {
            it is NativeNewsActivity && AppHost.visibleTexts(it).contains("Report: Millbrook Town 3-1 Redcliffe Albion")
        }
        assertTrue(article is NativeNewsActivity)
    }
}
