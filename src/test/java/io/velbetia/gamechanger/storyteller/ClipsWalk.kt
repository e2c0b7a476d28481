package io.velbetia.gamechanger.storyteller

import android.app.Activity
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torsano.cliprefactoring.presentation.clip.ClipActivity
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.constants.TabTypes
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.openMatches
import io.velbetia.gamechanger.versions.gamechanger.matches.showFixtures
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import java.time.Duration

/** Every semantics node of the Compose content laid out under [root]. */
fun composeNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) {
        out.add(n)
        n.children.forEach(::walk)
    }
    shown(root, View::class.java).filterIsInstance<RootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

/** The nodes under [root] that take a tap and are enabled, in layout order. */
fun tappable(root: View): List<SemanticsNode> = composeNodes(root).filter {
    it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null
}

/** Taps [node] as a finger does: its click action. */
fun tap(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * From the start to the last result's match centre (the latest match played) on its "Min by min"
 * tab, with the moments grid at its top laid out: returns the grid's view.
 */
fun AppHost.openMatchMoments(): View {
    val fixtures = showFixtures(openMatches())
    val position = (0 until fixtures.adapter!!.itemCount).last { fixtures.adapter!!.getItemViewType(it) == FixturesAdapter.TYPE_RESULT }
    fixtures.scrollToPosition(position)
    runUntil(Duration.ofSeconds(2)) { fixtures.findViewHolderForAdapterPosition(position) != null }
    fixtures.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    val centre = runUntil(Duration.ofSeconds(15)) { it.javaClass == MatchCentreActivityPicker.matchCentreActivityClass }
    val tabs = centre.findViewById<TabLayout>(R.id.tabs)
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == TabTypes.TYPE_MATCH_MIN_BY_MIN }.select()
    runUntil(Duration.ofSeconds(30)) { a -> momentsGrid(a)?.let { tappable(it).isNotEmpty() } == true }
    return momentsGrid(centre)!!
}

/** The moments grid's view: the first row of the shown commentary list, when it is the grid's ComposeView. */
private fun momentsGrid(activity: Activity): View? =
    shown(activity.window.decorView, RecyclerView::class.java).firstNotNullOfOrNull { list ->
        list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it is androidx.compose.ui.platform.ComposeView }
    }

/** Taps the moments grid's tile at [index] and waits for the clips player it opens. */
fun AppHost.openClipFromMoments(grid: View, index: Int): ClipActivity {
    tap(tappable(grid)[index])
    return runUntil(Duration.ofSeconds(20)) { it is ClipActivity } as ClipActivity
}
