/*
 * Exercises the Storyteller SDK's search screen inside the launched app. openSearch waits for an
 * initialised SDK on MainActivity, asks the SDK to open search, then waits for an activity named
 * SearchActivity with an editable Compose node. search sets text and fires the keyboard action
 * through that node's semantics actions. The file-level helpers find the text field by walking
 * semantics trees and read the drawn Compose text. The rotation test wraps the SDK's delegate in a
 * dynamic proxy to count reported user activity.
 */
package io.velbetia.gamechanger.storyteller

import android.app.Activity
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.torsano.Storyteller
import com.torsano.ui.list.StorytellerDelegate
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.drawnComposeTexts
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.lang.reflect.Proxy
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
class StorytellerSearchTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** From the start, the SDK's search entry opens the search screen over the main screen. */
    private fun openSearch(): Activity {
        host.launch()
        // Waits for both conditions, since openSearch is called on this activity next and the
        // assertion requires an initialised SDK.
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity && Storyteller.isInitialized }
        assertTrue(Storyteller.isInitialized)
        Storyteller.openSearch(main)
        // Matched by simple name; the editable check means the field is composed before the caller
        // types into it.
        val search = host.runUntil(Duration.ofSeconds(20)) { it.javaClass.simpleName == "SearchActivity" && editable(it) != null }
        assertTrue(search.javaClass.name, search.javaClass.simpleName == "SearchActivity")
        return search
    }

    /** Types [term] into the search field and presses the keyboard's search key. */
    private fun search(activity: Activity, term: String) {
        // Invokes the field's SetText semantics action, as typing would; the !! fail at once if
        // the field or action is missing.
        editable(activity)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(term))
        // Used as a pause: the condition is never true, so the clock runs the whole second and the
        // new text settles before the action key.
        host.runUntil(Duration.ofSeconds(1)) { false }
        // OnImeAction stands for the keyboard's action key, here the search key.
        editable(activity)!!.config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    /** A typed term finds the data's stories and clips that name it, under their headings; a term that names nothing gets the empty result. */
    @Test
    fun aTermFindsTheItemsThatNameItAndAnUnknownTermFindsNone() {
        val activity = openSearch()
        search(activity, "Doyle")
        // The wait checks the text of whatever activity the host offers, and later the assertions
        // read the search activity itself.
        host.runUntil(Duration.ofSeconds(20)) { "Doyle quiz" in shownTexts(it) }
        var texts = shownTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Stories", "Doyle quiz", "Clips", "Doyle rises highest in the box")))
        // No Costa item may appear, so the results are filtered by the term rather than being the
        // whole data set.
        assertFalse(texts.toString(), texts.any { "Costa" in it })

        val noResults = "No results"
        // A second search in the same activity must replace the earlier results, so no Doyle text
        // may remain.
        search(activity, "Albatross")
        host.runUntil(Duration.ofSeconds(20)) { noResults in shownTexts(it) }
        texts = shownTexts(activity)
        assertTrue(texts.toString(), noResults in texts)
        assertFalse(texts.toString(), texts.any { "Doyle" in it })
    }

    /** Turning the device with search open is reported to the app's delegate neither as closing search nor as opening it again. */
    @Test
    fun turningTheDeviceDoesNotReportSearchAsClosedAndReopened() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity && Storyteller.isInitialized }
        // Kept so the proxy can forward each call to the app's own delegate.
        val app = Storyteller.storytellerDelegate
        val events = mutableListOf<String>()
        // The proxy records the first argument of each onUserActivityOccurred call as text. It
        // forwards every call to the app's delegate if there was one, returning that call's
        // result, or null when there is no delegate.
        Storyteller.storytellerDelegate = Proxy.newProxyInstance(
            StorytellerDelegate::class.java.classLoader, arrayOf(StorytellerDelegate::class.java)
        ) { _, method, args ->
            if (method.name == "onUserActivityOccurred") events += args[0].toString()
            // args is null for methods without parameters, hence orEmpty before spreading.
            app?.let { method.invoke(it, *args.orEmpty()) }
        } as StorytellerDelegate
        Storyteller.openSearch(main)
        host.runUntil(Duration.ofSeconds(20)) { it.javaClass.simpleName == "SearchActivity" && editable(it) != null }
        // Exactly one OPENED_SEARCH must be counted before rotating, so the counts after rotation
        // are compared against a known start.
        assertEquals(events.toString(), 1, events.count { it == "OPENED_SEARCH" })

        // Switches Robolectric's qualifiers to landscape before the host's configuration change.
        RuntimeEnvironment.setQualifiers("+land")
        host.configurationChange()
        // Gives any events caused by recreation two seconds to arrive before counting.
        host.runUntil(Duration.ofSeconds(2)) { false }
        assertEquals(events.toString(), 1, events.count { it == "OPENED_SEARCH" })
        assertEquals(events.toString(), 0, events.count { it == "DISMISSED_SEARCH" })
    }
}

/**
 * Texts of the activity's drawn Compose content, as drawnComposeTexts reads them from the decor
 * view.
 */
private fun shownTexts(activity: Activity): List<String> = drawnComposeTexts(activity.window.decorView)

/** The Compose node of the activity that takes typed text. */
private fun editable(activity: Activity): SemanticsNode? {
    // Depth first, parent before children: returns the first node that has a SetText action, or
    // null when none in the subtree has one.
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.SetText) != null) node else node.children.firstNotNullOfOrNull { find(it) }
    // Searches every shown view that is a Compose root and starts from its unmerged semantics
    // tree, so the field's own node is found rather than a merged ancestor.
    return shown(activity.window.decorView, View::class.java).filterIsInstance<RootForTest>()
        .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
}
