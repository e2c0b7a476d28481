/*
 * Drives sign-in through the app's own screens under Robolectric. openSignIn walks from launch
 * through the account button to SportsAllianceLoginActivity, and submit fills and taps the form.
 * Each test then checks where control lands. The @Before step runs before every test, so each one
 * starts from the same AppHost calls with biometrics turned off. A good password must close the
 * form, return to the same MainActivity and record a "password" grant. A wrong one must keep the
 * form open behind an error toast.
 */
package io.velbetia.gamechanger.versions.gamechanger.account

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceLoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSignInTest {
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

    /** From the start: home, the account button, "Sign in", the form; returns the sign-in screen. */
    private fun openSignIn(): Pair<MainActivity, SportsAllianceLoginActivity> {
        host.launch()
        // runUntil hands back the activity that met the predicate, hence the cast; a first launch
        // gets the longest wait, 60 seconds.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // The safe call with == true counts a view that is not found yet (null) as not ready,
        // instead of throwing.
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_login_button)?.isShown == true }
        // The whole list of visible texts is the failure message, so a failing run shows what was
        // on screen instead.
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Sign in"))
        main.findViewById<View>(R.id.account_login_button).performClick()
        val login = host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceLoginActivity }
        // The cast binds tighter than the infix to, so only login is cast and the pair is (main,
        // login).
        return main to login as SportsAllianceLoginActivity
    }

    /** Types into the form's fields and taps Sign in, each on screen with its label, none over another. */
    private fun submit(login: SportsAllianceLoginActivity, email: String, password: String) {
        val emailField = login.findViewById<EditText>(R.id.login_email_value)
        val passwordField = login.findViewById<EditText>(R.id.login_password_value)
        val signIn = login.findViewById<View>(R.id.login_form_login_button)
        // A non-zero height means layout has run; on-screen positions, which the next check
        // compares, are only set by layout.
        host.runUntil(Duration.ofSeconds(5)) { signIn.height > 0 }
        assertOnScreenApart(login.findViewById(R.id.login_email_label), emailField,
            login.findViewById(R.id.login_password_label), passwordField, signIn)
        // Both fields are filled before the click, so the button's handler reads the typed values.
        emailField.setText(email)
        passwordField.setText(password)
        signIn.performClick()
    }

    @Test
    fun aKnownUserSignsInAndTheAccountShowsThem() {
        val (main, login) = openSignIn()
        submit(login, AppHost.signInEmail(), AppHost.signInPassword())

        // Identity with main, not just any MainActivity, proves control came back to the screen
        // that opened the form; the shown username proves the account view has switched.
        host.runUntil(Duration.ofSeconds(20)) {
            it === main && main.findViewById<TextView>(R.id.account_username)?.isShown == true
        }
        // isFinishing shows the form closed itself after success rather than staying in the back
        // stack.
        assertTrue(login.isFinishing)
        // Only the last recorded grant is checked, so earlier entries in the list do not affect
        // the result.
        assertEquals("password", AppHost.signIn().grants().last())
        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome back", "Sam Fielding", "u1001", "Sign out")))
        assertFalse(main.findViewById<View>(R.id.account_login_button).isShown)
        // The sign-in's result reaches the home screen, which fetches the member's segments
        host.runUntil(Duration.ofSeconds(10)) { LoginManager.getAuthMethod(main).userSegmentData != null }
        // The assertion after the wait makes a timed-out wait fail here with a clear null check.
        assertNotNull(LoginManager.getAuthMethod(main).userSegmentData)
    }

    @Test
    fun aWrongPasswordShowsTheServiceError() {
        val (_, login) = openSignIn()
        // A known email with a wrong password reaches the service, so its error text and not a
        // local form check is expected.
        submit(login, AppHost.signInEmail(), "not-the-password")

        // Any toast ends the wait; the next line then pins its exact text.
        host.runUntil(Duration.ofSeconds(20)) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email address or password is incorrect", ShadowToast.getTextOfLatestToast())
        // The form must stay open and current so the user can try again.
        assertFalse(login.isFinishing)
        assertTrue(host.current() is SportsAllianceLoginActivity)
    }
}
