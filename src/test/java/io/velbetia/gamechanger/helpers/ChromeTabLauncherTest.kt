/*
 * Checks which links get the signed-in member's ID token written into their token query parameter.
 * A JWT-shaped token is stored through the current auth method. Then
 * ChromeTabLauncher.launchChromeTab is called for a link on one host and a link on another. The
 * started intents must show the token filled in on the first link and the second link passed on
 * unchanged.
 */
package io.velbetia.gamechanger.helpers

import android.net.Uri
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import host.AppHost
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceAuth
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Which links a signed-in member opens with their token filled in. */
@RunWith(RobolectricTestRunner::class)
class ChromeTabLauncherTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
    }

    /**
     * Encodes one JWT segment as base64url with no padding and no line breaks, the form JWT
     * segments take.
     */
    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    @Test
    fun theTokenIsFilledInOnlyForTheClubsWebsite() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // exp is in seconds: currentTimeMillis() / 1000 + 3600 is one hour from now, so the token
        // has not expired when the links open.
        val idToken = part("""{"alg":"none","typ":"JWT"}""") + "." +
            part("""{"sub":"member-1","exp":${System.currentTimeMillis() / 1000 + 3600}}""") + ".sig"
        (LoginManager.getAuthMethod(activity) as SportsAllianceAuth).storeIdToken(idToken)

        // The empty token= parameter is the slot to fill, and from=app has to come through the
        // rewrite unchanged.
        ChromeTabLauncher.launchChromeTab(activity, Uri.parse("https://www.clubservices.example/rewards?token=&from=app"))
        val club = shadowOf(activity).nextStartedActivity.data!!
        assertEquals(idToken, club.getQueryParameter("token"))
        assertEquals("app", club.getQueryParameter("from"))

        // The same query on another host must come out exactly as it went in, with token still
        // empty.
        ChromeTabLauncher.launchChromeTab(activity, Uri.parse("https://shop.partner.example/offer?token=&from=app"))
        assertEquals(Uri.parse("https://shop.partner.example/offer?token=&from=app"), shadowOf(activity).nextStartedActivity.data)
    }
}
