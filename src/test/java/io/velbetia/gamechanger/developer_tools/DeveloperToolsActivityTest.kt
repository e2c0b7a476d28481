/*
 * Tests the developer tools screen, which this test opens by an explicit intent from MainActivity
 * after a normal launch. The screen is read and tapped through its Compose semantics tree, not
 * through its views. nodes finds the Compose root under the decor view and lists its nodes; texts
 * and tap both work on that list. Native graphics and a fixed 411 by 891 dp screen fix the layout
 * that the texts come from.
 */
package io.velbetia.gamechanger.developer_tools

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DeveloperToolsActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The screen's Compose nodes (merged as a reader sees them), depth first. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // The search is depth first and returns the first ViewRootForTest it meets, so only that
        // Compose root's nodes are read.
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Taps the node that reads this text, as a finger on it does. */
    private fun tap(activity: Activity, text: String) {
        // The list is in depth-first pre-order, so a child comes after its parent. last therefore
        // picks the innermost node that has both the text and a click action. It throws if no node
        // matches.
        val node = nodes(activity).last { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // This calls the click action directly instead of sending a touch. The action is nullable
        // in the semantics API, hence the !!.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The hidden developer tools (their account button stays hidden): the menu lists its sections and opens
     * the application logs, with the current and the two past sessions to choose from.
     */
    @Test
    fun theMenuOpensTheApplicationLogs() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity

        main.startActivity(Intent(main, DeveloperToolsActivity::class.java))
        // The wait needs the menu text as well as the activity, so the texts asserted below have
        // already been composed.
        val tools = host.runUntil(Duration.ofSeconds(10)) { it is DeveloperToolsActivity && texts(it).contains("Application Logs") }
        assertTrue(tools is DeveloperToolsActivity)
        assertTrue(texts(tools).toString(), texts(tools).containsAll(listOf("Developer Tools", "APP DEV", "LOGS", "View Theme")))

        tap(tools, "Application Logs")
        // Session -1 appearing marks the log screen as composed before its texts are read.
        host.runUntil(Duration.ofSeconds(10)) { texts(tools).contains("Session -1") }
        val logs = texts(tools)
        assertTrue(logs.toString(), logs.containsAll(listOf("Current", "Session -1", "Session -2", "Search Logs", "ERROR")))
    }
}
