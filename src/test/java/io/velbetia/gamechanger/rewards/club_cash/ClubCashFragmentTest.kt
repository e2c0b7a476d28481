package io.velbetia.gamechanger.rewards.club_cash

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceLoginActivity
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertEquals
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
class ClubCashFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        AppHost.signIn()
        // The shadowed BiometricManager reports that it cannot authenticate before the app starts.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    }

    @Test
    fun aSignedInMemberSeesTheirClubCashOnTheRewardsScreen() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<View>(R.id.latest_toolbar_account)?.isShown == true }
        main.findViewById<View>(R.id.latest_toolbar_account).performClick()
        host.runUntil(Duration.ofSeconds(10)) { main.findViewById<View>(R.id.account_login_button)?.isShown == true }
        main.findViewById<View>(R.id.account_login_button).performClick()
        val login = host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceLoginActivity }
        login.findViewById<EditText>(R.id.login_email_value).setText(AppHost.signInEmail())
        login.findViewById<EditText>(R.id.login_password_value).setText(AppHost.signInPassword())
        login.findViewById<View>(R.id.login_form_login_button).performClick()

        // Requiring the same main activity with the username shown means the login screen has
        // closed with the member signed in.
        host.runUntil(Duration.ofSeconds(20)) { it === main && main.findViewById<TextView>(R.id.account_username)?.isShown == true }

        // The member starts the app again: the start sets up the rewards programme with their account
        // (its balance comes in).
        host.launch()
        // The second launch makes a new MainActivity; excluding the first instance keeps the wait
        // from ending on the old screen.
        val again = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity && it !== main } as MainActivity
        // The provider is taken from the restarted activity, since the second start is the one
        // that sets up the programme.
        val rewards = RewardsManager.getInstance(again).getRewardsProvider()
        // Polls until the status reaches 1, so the type and status checks below do not race the
        // account setup.
        host.runUntil(Duration.ofSeconds(20)) { rewards.rewardsStatus() == 1 }
        assertTrue(rewards is ClubCash)
        assertEquals(1, rewards.rewardsStatus())

        // The programme opens its rewards screen, as the account's rewards button does.
        rewards.startRewardsActivity(again, 3946)
        // Both the points view and the match line must be on screen, so the text checks run only
        // once the screen has filled in.
        host.runUntil(Duration.ofSeconds(20)) {
            again.findViewById<TextView>(R.id.rewards_account_points)?.isShown == true &&
                AppHost.visibleTexts(again).contains("Millbrook Town v Harbour City")
        }
        val texts = AppHost.visibleTexts(again)
        // Both amounts must appear: with the list screen below, these are the club cash balance
        // and the pending amount.
        assertTrue(texts.toString(), texts.containsAll(listOf("Millbrook Rewards", "£12.50", "£3.00", "How to collect club cash", "Spend your club cash")))
        assertTrue(texts.toString(), texts.contains("Millbrook Town v Harbour City"))

        // "All transactions" opens the list, under the back button and title, the balances beside their labels
        tap(again, "All transactions")
        // Tapping the entry starts a separate activity, so the wait looks for that class rather
        // than for a view in the main activity.
        val list = host.runUntil(Duration.ofSeconds(10)) { it is ClubCashTransactionsActivity }
        // The six views are gathered into an array and spread into the vararg, so every one of
        // them is checked for overlap with every other.
        assertOnScreenApart(*listOf(R.id.toolbar_back, R.id.toolbar_title, R.id.rewards_account_points_label, R.id.rewards_account_points,
            R.id.rewards_account_pending_label, R.id.rewards_account_pending).map { list.findViewById<View>(it) }.toTypedArray())
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).containsAll(listOf("Club cash", "£12.50", "Pending", "£3.00", "Home shirt")))
    }
}
