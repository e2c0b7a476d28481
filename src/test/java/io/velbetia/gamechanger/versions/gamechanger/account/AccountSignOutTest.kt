/*
 * Covers the full sign-out journey in one test: sign in through the form, then tap Sign out,
 * confirm the alert and check the result. The @Before step matches the sign-in test, with
 * biometrics off, so the plain form is offered. Unlike the sign-in test, the fields are filled
 * directly, without waiting for layout or checking their positions. Success is judged twice: the
 * account screen swaps its buttons back, and LoginManager itself no longer reports a signed-in
 * user.
 */
package io.velbetia.gamechanger.versions.gamechanger.account

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceLoginActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSignOutTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        AppHost.signIn()
        // This phone has no biometrics set up, so the sign-in offers no biometric login.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    }

    /** A signed-in user taps Sign out and confirms: the account screen offers the sign-in again. */
    @Test
    fun aSignedInUserSignsOut() {
        host.launch()
        // runUntil returns the activity that met the predicate; 60 seconds allows for the first
        // launch.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // A view not found yet gives null, which the == true check treats as not ready.
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_login_button)?.isShown == true }
        main.findViewById<View>(R.id.account_login_button).performClick()
        // The cast is needed because runUntil returns a plain activity.
        val login = host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceLoginActivity } as SportsAllianceLoginActivity
        login.findViewById<EditText>(R.id.login_email_value).setText(AppHost.signInEmail())
        login.findViewById<EditText>(R.id.login_password_value).setText(AppHost.signInPassword())
        // The fields are set before the click so the handler reads them.
        login.findViewById<View>(R.id.login_form_login_button).performClick()
        // Waiting for the same MainActivity instance to show its logout button proves sign-in
        // finished and control returned.
        host.runUntil(Duration.ofSeconds(20)) { it === main && main.findViewById<View>(R.id.account_logout_button)?.isShown == true }

        main.findViewById<View>(R.id.account_logout_button).performClick()
        // Sign out asks for confirmation first, so the test waits for the dialog to show before
        // pressing its positive button.
        host.runUntil(Duration.ofSeconds(5)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The login button coming back marks the screen's switch to the signed-out state.
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_login_button)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.account_login_button).isShown)
        assertFalse(main.findViewById<View>(R.id.account_logout_button).isShown)
        // The auth state is checked as well as the buttons, so a screen that only hides views
        // cannot pass.
        assertFalse(LoginManager.getAuthMethod(main).isUserLoggedIn())
    }
}
