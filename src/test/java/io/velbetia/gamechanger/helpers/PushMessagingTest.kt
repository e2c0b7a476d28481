/*
 * Covers push messaging in both directions. A new FCM token given to FirebaseMessagingService must
 * be posted once to the club API's register endpoint and marked as registered in StorageUtil. A
 * message delivered as a c2dm broadcast, with a notification title, a body and a postSlug, must
 * produce exactly one notification. That notification's content intent must open
 * NativeNewsActivity on the named article. Each step is awaited with host.runUntil before its
 * assertions.
 */
package io.velbetia.gamechanger.helpers

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.MainActivity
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
        // setupService creates the service and runs onCreate, so onNewToken is called on a ready
        // instance.
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        service.onNewToken("token-from-fcm-1")

        val storage = StorageUtil.getInstance(RuntimeEnvironment.getApplication())
        // Waits up to ten seconds for the registered flag. The assertion at the end checks the
        // flag again in case the wait ran out.
        host.runUntil(Duration.ofSeconds(10)) { storage.getPushTokenRegistered() }
        val posts = AppHost.clubApi().posted("fcmdevicecheck.cms.admin.gc/live/register")
        // There must be exactly one post, with the token in its JSON body; a repeated registration
        // makes the list longer and fails.
        assertEquals(listOf("{\"fcmToken\":\"token-from-fcm-1\"}"), posts)
        assertTrue(storage.getPushTokenRegistered())
    }

    /** A push naming an article, handed to the app as Play services does, shows its notification; a tap opens the article. */
    @Test
    fun aNotificationOpensItsArticle() {
        val app = RuntimeEnvironment.getApplication()
        host.launch()
        // The app has to reach MainActivity before the message is broadcast.
        host.runUntil(Duration.ofSeconds(30)) { it is MainActivity }
        // Runs the messaging service in the host so it is there to take the broadcast below.
        host.runService(FirebaseMessagingService::class.java)
        // The RECEIVE action with gcm.n.e set to 1 and the gcm.notification.title and body extras
        // marks this as an FCM notification message. postSlug rides along as a data key.
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("google.message_id", "m-1").putExtra("from", "club@fcm.example")
            .putExtra("gcm.n.e", "1").putExtra("gcm.notification.title", "Full time")
            .putExtra("gcm.notification.body", "Millbrook came from behind")
            .putExtra("postSlug", "report-millbrook-town-3-1-redcliffe-albion"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        host.runUntil(Duration.ofSeconds(10)) { notifications.allNotifications.isNotEmpty() }
        // single() fails if the push produced no notification or more than one.
        val shown = notifications.allNotifications.single()
        assertEquals("Full time", shown.extras.getString(Notification.EXTRA_TITLE))
        // Sending the content intent stands for the user's tap on the notification.
        shown.contentIntent.send()
        // The wait ends only when the article's title is visible, so a NativeNewsActivity that is
        // still loading does not count.
        val article = host.runUntil(Duration.ofSeconds(60)) {
            it is NativeNewsActivity && AppHost.visibleTexts(it).contains("Report: Millbrook Town 3-1 Redcliffe Albion")
        }
        assertTrue(article is NativeNewsActivity)
    }
}
