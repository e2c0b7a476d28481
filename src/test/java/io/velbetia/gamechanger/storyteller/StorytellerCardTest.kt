/*
 * Checks Storyteller card collections in Robolectric. The first test launches the app, routes
 * MainActivity to a CMS page and reads its Compose texts. The second test hosts
 * LifecycleListenerEffect in a bare FragmentActivity and swaps the list its callback writes to.
 * The routing test must reach MainActivity before routing, because ScreenBuilderNavigation.route
 * takes that activity.
 */
package io.velbetia.gamechanger.storyteller

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.torsano.ui.compose.components.cards.LifecycleListenerEffect
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorytellerCardTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J48: a CMS page's Storyteller card widget shows the card collection that the content API serves. */
    @Test
    fun aCmsPageShowsTheCardCollectionOfItsStorytellerWidget() {
        host.launch()
        // Waits up to 60 s for the launch to reach MainActivity; the cast relies on the predicate
        // having matched that type.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        ScreenBuilderNavigation.route(main, "app://page/stories")
        // Waits for the card's text before reading the destination, so the checks below see the
        // built page rather than a loading one.
        host.runUntil(Duration.ofSeconds(30)) { "Costa's week" in composeTexts(main.window.decorView) }
        assertEquals(R.id.navigation_screen_builder, main.navigationHandler.navController.currentDestination?.id)
        val texts = composeTexts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Club cards", "Costa's week", "A week at the training ground", "Moments", "Goals and training clips")))
    }

    /** J48: a card collection whose ViewModel is replaced sends the screen's lifecycle events to the new one, not the old. */
    @Test
    fun theLifecycleListenerFollowsANewCallback() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val first = mutableListOf<Lifecycle.Event>()
        val second = mutableListOf<Lifecycle.Event>()
        // Held in Compose state so that assigning second below recomposes the content and gives
        // the effect a new callback.
        var events by mutableStateOf(first)
        controller.get().setContent {
            // Read during composition so a change of events triggers recomposition; the lambda
            // closes over this snapshot, not over the delegated property.
            val target = events
            LifecycleListenerEffect(onEvent = { target += it })
        }
        // Idles the main looper so the events the activity reached during setup are delivered to
        // the first list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        events = second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only a pause is driven, yet the old list is expected to end with ON_DESTROY, so that
        // event has to come from replacing the callback.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_DESTROY), first)
        // The new list starts again from ON_CREATE up to the resumed state, then alone receives
        // ON_PAUSE.
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE), second)
    }
}
