package io.velbetia.gamechanger.rewards

import android.graphics.drawable.BitmapDrawable
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceLoginActivity
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRCodeActivityTest {
    /**
     * JUnit makes a new test class instance for each test, so each test drives its own host.
     */
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        AppHost.signIn()
        // Makes the shadowed BiometricManager report that it cannot authenticate, before either
        // test starts the app.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    }

    /** The rewards screen's QR button shows the signed-in member's code with their name. */
    @Test
    fun theRewardsScreenShowsTheMembersQrCode() {
        host.launch()
        // The cast expects the wait to end on MainActivity; any other activity makes it throw.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // findViewById gives null until the toolbar is laid out, so the wait uses a null-safe
        // check before the click.
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_login_button)?.isShown == true }
        main.findViewById<View>(R.id.account_login_button).performClick()
        val login = host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceLoginActivity }
        login.findViewById<EditText>(R.id.login_email_value).setText(AppHost.signInEmail())
        login.findViewById<EditText>(R.id.login_password_value).setText(AppHost.signInPassword())
        login.findViewById<View>(R.id.login_form_login_button).performClick()
        // Requiring the same main activity in front, with the username shown, means the login
        // screen has closed and the sign-in has reached the account screen.
        host.runUntil(Duration.ofSeconds(20)) { it === main && main.findViewById<TextView>(R.id.account_username)?.isShown == true }

        // Opens the rewards screen through the provider rather than by tapping; the number is
        // passed on as it stands.
        RewardsManager.getInstance(main).getRewardsProvider().startRewardsActivity(main, 3946)
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.qr_container)?.isShown == true }
        tap(main, "Scan your QR code")
        val qr = host.runUntil(Duration.ofSeconds(10)) { it is QRCodeActivity }
        assertTrue(qr is QRCodeActivity)
        // The overlap check compares laid-out positions, so it waits until layout has given the
        // code view a height.
        host.runUntil(Duration.ofSeconds(2)) { qr.findViewById<View>(R.id.qr_code).height > 0 }
        // the greeting and the code lie on screen, apart
        assertOnScreenApart(qr.findViewById(R.id.username), qr.findViewById(R.id.qr_code))
        assertTrue(AppHost.visibleTexts(qr).toString(), AppHost.visibleTexts(qr).contains("Hi Sam Fielding"))
        // The safe cast yields null for a missing or non-bitmap drawable, so either case fails
        // this check.
        assertTrue((qr.findViewById<ImageView>(R.id.qr_code).drawable as? BitmapDrawable)?.bitmap != null)
    }

    /** Extras without a logo open the screen with its title and no logo. */
    @Test
    fun extrasWithoutALogoOpenTheScreen() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // Only the title extra is set, so the screen opens with no logo extra at all.
        main.startActivity(Intent(main, QRCodeActivity::class.java).putExtra(QRCodeActivity.SCREEN_TITLE, "Your code"))
        val qr = host.runUntil(Duration.ofSeconds(10)) { it is QRCodeActivity }
        assertTrue(AppHost.visibleTexts(qr).toString(), AppHost.visibleTexts(qr).contains("Your code"))
    }
}
