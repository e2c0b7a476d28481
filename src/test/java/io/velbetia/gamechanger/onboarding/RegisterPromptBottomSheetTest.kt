/*
 * Starts the app from its launcher five times, finishing the previous main activity each time, and
 * checks that no registration prompt appears. The sixth start shows the RegisterPromptBottomSheet
 * dialog with its title and a visible register button. Tapping that button opens
 * SportsAllianceRegistrationActivity. The test relies on the start counter carrying over between
 * launches within one process.
 */
package io.velbetia.gamechanger.onboarding

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceRegistrationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterPromptBottomSheetTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** One start of the app from its icon, to the main screen; the user then leaves it. */
    private fun start(before: Activity?): MainActivity {
        // Finishing the previous main activity makes the next launch create a new one instead of
        // bringing the old one back.
        before?.finish()
        host.launch()
        // The `it !== before` check keeps the wait from returning the activity that was just
        // finished.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity && it !== before } as MainActivity
        // The condition is never true, so this runs two seconds to let the start's prompt check
        // and any dialog settle before the caller inspects them.
        host.runUntil(Duration.ofSeconds(2)) { false }
        return main
    }

    /** A signed-out user's sixth start offers registration (the prompt's counter is 5); its button opens the registration form. */
    @Test
    fun theSixthStartOfASignedOutUserOffersRegistration() {
        var main: MainActivity? = null
        // Each of these five starts adds one to the counter, taking it from 0 to 5, and none of
        // them reaches the threshold.
        repeat(5) {
            main = start(main)
            assertNull(main!!.supportFragmentManager.findFragmentByTag("RegisterPromptBottomSheet"))
        }
        main = start(main)
        val prompt = main!!.supportFragmentManager.findFragmentByTag("RegisterPromptBottomSheet") as DialogFragment
        // The fragment is found by its tag, and its dialog must actually be showing, not merely
        // added.
        assertTrue(prompt.dialog!!.isShowing)
        val view = prompt.requireView()
        assertEquals("Join the club", view.findViewById<TextView>(R.id.tutorial_page_title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.register_prompt_register_button).visibility)

        view.findViewById<View>(R.id.register_prompt_register_button).performClick()
        val form = host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceRegistrationActivity }
        assertTrue(form is SportsAllianceRegistrationActivity)
    }
}
