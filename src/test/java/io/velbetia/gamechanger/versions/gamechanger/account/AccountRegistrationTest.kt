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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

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

    /** From the account screen's Register: the form reaches the sign-in service's registration and the screen asks to confirm the email. */
    @Test
    fun aNewUserRegistersFromTheAccountScreen() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_register_button)?.isShown == true }
        main.findViewById<View>(R.id.account_register_button).performClick()
        val form = host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceRegistrationActivity } as SportsAllianceRegistrationActivity
        val texts = AppHost.visibleTexts(form)
        assertTrue(texts.toString(), texts.containsAll(listOf("Create an account", "First name", "Email address", "Confirm password", "Country")))

        val fields = mapOf("FirstName" to "Alex", "LastName" to "Morgan", "EmailAddress" to "alex.morgan@example.net",
            "Password" to "Touchline-77", "ConfirmPassword" to "Touchline-77")
        fields.forEach { (id, value) -> form.window.decorView.findViewWithTag<EditText>("input_$id").setText(value) }
        form.window.decorView.findViewWithTag<CheckBox>("checkbox_MarketingOptIn").isChecked = true
        form.findViewById<View>(R.id.form_submit).performClick()

        host.runUntil(Duration.ofSeconds(20)) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please confirm your email address", shadowOf(dialog).title)
        val posted = AppHost.signIn().registrations().last()
        fields.forEach { (id, value) -> assertEquals(id, value, posted[id]) }
        assertEquals("true", posted["MarketingOptIn"])
        assertEquals(2, posted["Country"]!!.length)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.runUntil(Duration.ofSeconds(5)) { form.isFinishing }
        assertTrue(form.isFinishing)
    }
}
