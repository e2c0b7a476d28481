package io.velbetia.gamechanger.match_centre

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.versions.gamechanger.matches.FixturesAdapter
import io.velbetia.gamechanger.versions.gamechanger.matches.firstRow
import io.velbetia.gamechanger.versions.gamechanger.matches.openMatches
import io.velbetia.gamechanger.versions.gamechanger.matches.showFixtures
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class ComposeMatchCentreActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The match that a tap on the first result of the matches tab opens in a match centre. */
    private fun firstResultIntent(): Intent {
        host.firstRow(host.showFixtures(host.openMatches()), FixturesAdapter.TYPE_RESULT).performClick()
        return host.runUntil(Duration.ofSeconds(15)) { it !is MainActivity }.intent
    }

    private var frame: Bitmap? = null

    /**
     * The semantics nodes of the activity's compositions, in tree order, after the window has drawn a
     * frame (Compose measures and lays out what changed when it draws; the test's window draws only here).
     */
    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        val root = activity.window.decorView
        val bitmap = frame?.takeIf { it.width == root.width && it.height == root.height }
            ?: Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888).also { frame = it }
        root.draw(Canvas(bitmap))
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach(::walk)
        }
        shown(activity.window.decorView, View::class.java).filterIsInstance<RootForTest>()
            .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun composeTexts(activity: Activity): List<String> =
        composeNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the composed text as a finger does: the nearest node that takes a click. */
    private fun tapText(activity: Activity, text: String) {
        var n: SemanticsNode? = composeNodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun showTab(centre: Activity, title: String, until: (List<String>) -> Boolean): List<String> {
        tapText(centre, title)
        host.runUntil(Duration.ofSeconds(10)) { until(composeTexts(it)) }
        return composeTexts(centre)
    }

    /** What the match centre shows, for a failure's message: window size, where the tab content sits, its texts. */
    private fun shows(centre: Activity): String {
        val overview = composeNodes(centre).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Match Overview" }
        }
        val window = centre.window.decorView.let { "${it.width}x${it.height}" }
        return "window $window, overview at ${overview?.boundsInRoot}: ${composeTexts(centre)}"
    }

    /**
     * Whether the scoreboard shows [score] whole: its text between the two teams' crests is laid out more than 0 px high
     * and at least as wide as the score's figures.
     */
    private fun scoreboardShows(centre: Activity, score: String): Boolean {
        val nodes = composeNodes(centre)
        fun crest(team: String) = nodes.first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("$team crest")
        }.boundsInRoot
        val home = crest("Millbrook Town")
        val away = crest("Eastmoor United")
        val node = nodes.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == score } &&
                n.boundsInRoot.left >= home.right && n.boundsInRoot.right <= away.left &&
                n.boundsInRoot.center.y in home.top..home.bottom
        } ?: return false
        val layout = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        val size = node.boundsInWindow.size
        return size.height > 0f && size.width > 0f && size.width >= layout.single().multiParagraph.intrinsics.maxIntrinsicWidth
    }

    @Test
    fun aResultOpensInTheComposeMatchCentreWithItsEventsCommentaryLineupsStatsAndScores() {
        val intent = Intent(firstResultIntent()).setClass(RuntimeEnvironment.getApplication(), ComposeMatchCentreActivity::class.java)
        val centre = host.start(intent)
        assertEquals(ComposeMatchCentreActivity::class.java, centre.javaClass)

        // The events tab opens first: the goals of the match (Millbrook Town 2, Eastmoor United 0)
        host.runUntil(Duration.ofSeconds(15)) { "K. Doyle" in composeTexts(it) }
        val events = composeTexts(centre)
        assertTrue(shows(centre), events.containsAll(listOf("Match Centre", "K. Doyle", "A. Lawal")))
        // The scoreboard shows both scores whole between the crests: 2 | 0
        assertTrue("home score 2: ${shows(centre)}", scoreboardShows(centre, "2"))
        assertTrue("away score 0: ${shows(centre)}", scoreboardShows(centre, "0"))

        val commentary = showTab(centre, "Commentary") { t -> t.any { it.startsWith("Match ends, ") } }
        assertTrue(shows(centre), commentary.contains("Match ends, Millbrook Town 2, Eastmoor United 0."))

        val lineups = showTab(centre, "Lineups") { t -> "Ashworth" in t }
        assertTrue(shows(centre), lineups.contains("Ashworth"))

        val stats = showTab(centre, "Stats") { t -> "Possession" in t }
        assertTrue(shows(centre), stats.containsAll(listOf("Possession", "Shots")))

        // Scores: the league's other matches of that day, then the table
        val scores = showTab(centre, "Scores") { t -> "OAK" in t }
        assertTrue(shows(centre), scores.containsAll(listOf("OAK", "HOL", "TAR", "WEX")))

        val table = showTab(centre, "Table") { t -> t.any { it.startsWith("Stanway") } }
        assertTrue(shows(centre), table.any { it.startsWith("Stanway") })
    }
}
