/*
 * Drives account registration from the home screen's account button to
 * SportsAllianceRegistrationActivity and checks what the sign-in service receives. openForm
 * performs the navigation. fill types five values into inputs found by tag and returns them, so a
 * test can compare them with the last registration posted to AppHost.signIn(). One test expects a
 * confirmation dialog and the form to finish once it is accepted. The other submits the email from
 * AppHost.signInEmail and expects a toast and an open form.
 */
package io.velbetia.gamechanger.versions.gamechanger.account

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceRegistrationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountRegistrationTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        AppHost.signIn()
    }

    /** From the start: home, the account button, Register; returns the registration form. */
    private fun openForm(): SportsAllianceRegistrationActivity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // The account button is clicked only once it is shown; the safe call keeps the wait going
        // while the view is not there yet.
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_register_button)?.isShown == true }
        main.findViewById<View>(R.id.account_register_button).performClick()
        return host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceRegistrationActivity } as SportsAllianceRegistrationActivity
    }

    private fun fill(form: SportsAllianceRegistrationActivity, email: String): Map<String, String> {
        val fields = mapOf("FirstName" to "Alex", "LastName" to "Morgan", "EmailAddress" to email,
            "Password" to "Touchline-77", "ConfirmPassword" to "Touchline-77")
        // Each input is found by the tag input_ plus the field id, the same key the posted
        // registration is read with.
        fields.forEach { (id, value) -> form.window.decorView.findViewWithTag<EditText>("input_$id").setText(value) }
        return fields
    }

    /** From the account screen's Register: the form reaches the sign-in service's registration and the screen asks to confirm the email. */
    @Test
    fun aNewUserRegistersFromTheAccountScreen() {
        val form = openForm()
        val texts = AppHost.visibleTexts(form)
        assertTrue(texts.toString(), texts.containsAll(listOf("Create an account", "First name", "Email address", "Confirm password", "Country")))

        val fields = fill(form, "alex.morgan@example.net")
        // The marketing checkbox is also found by tag, and must arrive at the service as the text
        // true.
        form.window.decorView.findViewWithTag<CheckBox>("checkbox_MarketingOptIn").isChecked = true
        form.findViewById<View>(R.id.form_submit).performClick()

        host.runUntil(Duration.ofSeconds(20)) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please confirm your email address", shadowOf(dialog).title)
        // last() takes the most recent registration, the one from this submit.
        val posted = AppHost.signIn().registrations().last()
        // The field id is the assertion message, so a mismatch names the field.
        fields.forEach { (id, value) -> assertEquals(id, value, posted[id]) }
        assertEquals("true", posted["MarketingOptIn"])
        // Country is not filled by the test, so only its length of two characters is checked, not
        // its value.
        assertEquals(2, posted["Country"]!!.length)

        // Accepting the dialog must finish the registration form.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.runUntil(Duration.ofSeconds(5)) { form.isFinishing }
        assertTrue(form.isFinishing)
    }

    /** An email the sign-in service already knows: the form shows the service's message and stays open. */
    @Test
    fun aKnownEmailShowsTheServicesMessage() {
        val form = openForm()
        fill(form, AppHost.signInEmail())
        form.findViewById<View>(R.id.form_submit).performClick()

        // The service's error is shown as a toast, so the test waits for any toast text.
        host.runUntil(Duration.ofSeconds(20)) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("An account with this email address already exists", ShadowToast.getTextOfLatestToast())
        // No recorded registration may carry the known email, so the refused attempt is not
        // recorded.
        assertTrue(AppHost.signIn().registrations().none { it["EmailAddress"] == AppHost.signInEmail() })
        assertFalse(form.isFinishing)
    }
}
