/*
 * Walks a first run of the app through ProOnboardingActivity to MainActivity. AppHost.onboarded is
 * not called before the test, and the test asserts that the flow is not yet completed. The tap
 * helper clicks a button on the pager's current page fragment, then pauses a second. That pause
 * means each step's page change has taken effect before currentItem is checked.
 */
package io.velbetia.gamechanger.ui.onboarding

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.onboarding.OnboardingManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProOnboardingActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
    }

    /** Taps a button of the page shown now (ViewPager2 tags page i's fragment "f<i>"). */
    private fun tap(activity: FragmentActivity, button: Int) {
        val page = activity.findViewById<ViewPager2>(R.id.onboarding_view_pager).currentItem
        // Finds the page's fragment by its pager tag and clicks the button inside its view; the !!
        // fails if that page is not attached.
        activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(button).performClick()
        // Used as a pause: the condition is never true, so the clock runs the whole second.
        host.runUntil(Duration.ofSeconds(1)) { false }
    }

    /** A first start: the splash opens the onboarding (notifications, location, done), then the main screen. */
    @Test
    fun aFirstRunGoesThroughTheStepsToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(OnboardingManager.getInstance(app).isOnboardingFlowCompleted())
        host.launch()
        val onboarding = host.runUntil(Duration.ofSeconds(40)) { it is ProOnboardingActivity } as ProOnboardingActivity
        // Pauses so the pager's pages can attach before the adapter and buttons are used.
        host.runUntil(Duration.ofSeconds(2)) { false }
        val pager = onboarding.findViewById<ViewPager2>(R.id.onboarding_view_pager)
        // Three pages: notifications, location and done.
        assertEquals(3, pager.adapter!!.itemCount)

        tap(onboarding, R.id.continue_button) // notifications
        assertEquals(1, pager.currentItem)
        // The location page is left by skip, not continue, and still moves on to the last page.
        tap(onboarding, R.id.skip_button) // location
        assertEquals(2, pager.currentItem)
        tap(onboarding, R.id.continue_button) // complete

        // Finishing the last page must lead to MainActivity, finish the onboarding activity and
        // record the flow as completed.
        val main = host.runUntil(Duration.ofSeconds(30)) { it is MainActivity }
        assertTrue(main is MainActivity)
        assertTrue(onboarding.isFinishing)
        assertTrue(OnboardingManager.getInstance(app).isOnboardingFlowCompleted())
    }
}
