/*
 * Checks that a MatchCountDownView stops its countdown once it is taken off the screen. A view
 * added to an activity's root gets a kick-off time three seconds ahead and is removed at once; the
 * main looper then runs five seconds forward, and the callback count must stay at zero.
 */
package io.velbetia.gamechanger.widgets

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchCountDownViewTest {

    /** A countdown taken off the screen before kick-off no longer calls back when kick-off comes. */
    @Test
    fun aCountdownRemovedBeforeKickOffDoesNotCallBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val countdown = MatchCountDownView(activity).also { root.addView(it) }
        var completed = 0
        countdown.setCountdownTimer(System.currentTimeMillis() + 3000, object : MatchCountDownView.MatchCountDownCallback {
            override fun onCountdownComplete() { completed++ }
        })
        root.removeView(countdown)
        // idleFor moves Robolectric's main looper clock forward and runs every task that falls
        // due, so a callback due three seconds later would have run within these five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, completed)
    }
}
