/*
 * Checks that the promo overlay comes up only once. With the notification permission granted, a
 * fresh launch must bring PromoOverlayActivity to the front, carrying the promo in its
 * PROMO_OVERLAY extra. Its container is then tapped. Starting MainActivity again must then leave
 * no overlay in front for five seconds.
 */
package io.velbetia.gamechanger.helpers

import android.Manifest
import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.PromoOverlay
import io.velbetia.gamechanger.versions.gamechanger.general.PromoOverlayActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoOverlayCoordinatorTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The running promo of the data is shown over the main screen once; the next start shows none. */
    @Test
    fun promoOverlayShownOnce() {
        // A user who has answered the notification prompt: no permission request holds the promo back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // launch() comes only after the grant above, so the app has the permission from its first
        // screen.
        val host = AppHost()
        host.launch()
        val overlay = host.runUntil(Duration.ofSeconds(60)) { it is PromoOverlayActivity }
        // The extra is a Serializable PromoOverlay, and its promoID tells which promo of the data
        // was picked.
        val promo = overlay.intent.getSerializableExtra("PROMO_OVERLAY") as PromoOverlay
        assertEquals("promo-season-tickets-2026", promo.promoID)
        overlay.findViewById<android.view.View>(R.id.promo_overlay_container).performClick()

        // A second start of MainActivity in the same host stands for the next start of the app.
        host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // runUntil returns the front activity even when the five seconds pass without a match. The
        // assertion below passes only if no overlay came up in that time.
        val front = host.runUntil(Duration.ofSeconds(5)) { it is PromoOverlayActivity }
        assertFalse(front is PromoOverlayActivity)
    }
}
