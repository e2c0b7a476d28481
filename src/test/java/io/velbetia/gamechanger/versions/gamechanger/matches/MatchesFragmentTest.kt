/*
 * Tests the Matches tab through host.openMatches, host.showFixtures and host.firstRow, then reads
 * the views on screen. The first test checks several things: the team sub-tab titles stay distinct
 * as drawn, a table row and a result row each lie on one line, and the fixtures list mixes results
 * with upcoming matches. assertOnOneLine does the one-line check by comparing screen rectangles.
 * The other two tests check the highlight on the club's own table row, and that tapping a result
 * opens whichever activity class MatchCentreActivityPicker selects.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.TablesAdapter
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchesFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    @Test
    fun theMatchesTabShowsTheTableAndTheFixturesAndResults() {
        val main = host.openMatches()
        assertTrue(AppHost.visibleTexts(main).containsAll(listOf("Millbrook Town", "Stanway")))

        // The team sub-tabs read apart: the lines of "Millbrook Town" and "Millbrook Town Women" that each tab's height shows differ
        val teams = shown(main.window.decorView, TabLayout::class.java).first { t -> (0 until t.tabCount).any { t.getTabAt(it)!!.text == "Millbrook Town Women" } }
        val shownTitles = (0 until teams.tabCount).map { i ->
            val title = teams.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_text)
            // Only lines whose bottom fits within the title's height, minus its top and bottom
            // padding, count as shown; if no line fits, lines is empty and last() throws.
            val lines = (0 until title.layout.lineCount).filter { title.layout.getLineBottom(it) <= title.height - title.totalPaddingTop - title.totalPaddingBottom }
            // The title is cut at the end of the last shown line. If "Millbrook Town Women" wraps
            // and only "Millbrook Town" fits, it reads the same as the other tab.
            title.text.substring(0, title.layout.getLineEnd(lines.last())).trim()
        }
        // The count of distinct shown titles must equal the tab count, so any two tabs that read
        // alike fail the test.
        assertEquals(shownTitles.toString(), teams.tabCount, shownTitles.toSet().size)

        // A team of the table is one line: position, crest, name, played, goal difference and points side by side
        val table = shown(main.window.decorView, RecyclerView::class.java).first { it.adapter is TablesAdapter }
        // The first child with view type TYPE_ITEM is taken, which skips any header row of the
        // table.
        val row = (0 until table.childCount).map { table.getChildAt(it) }
            .first { table.getChildViewHolder(it).itemViewType == TablesAdapter.TYPE_ITEM }
        assertOnOneLine(row, R.id.table_item_team, R.id.table_item_position, R.id.table_item_crest, R.id.table_item_team,
            R.id.table_item_games_played, R.id.table_item_goal_difference, R.id.table_item_points)

        val fixtures = host.showFixtures(main)
        // Every adapter position is read, not only the bound children, so types off screen count
        // too.
        val types = (0 until fixtures.adapter!!.itemCount).map { fixtures.adapter!!.getItemViewType(it) }
        assertTrue(types.contains(FixturesAdapter.TYPE_RESULT))
        // Either an ordinary fixture or a next-match row counts as an upcoming match.
        assertTrue(types.contains(FixturesAdapter.TYPE_FIXTURE) || types.contains(FixturesAdapter.TYPE_NEXT))

        // A result is a line, the home team and crest, the score, the away crest and team side by side
        assertOnOneLine(host.firstRow(fixtures, FixturesAdapter.TYPE_RESULT), R.id.result_item_home_crest, R.id.result_item_home_team,
            R.id.result_item_home_crest, R.id.result_item_home_score, R.id.result_item_away_score, R.id.result_item_away_crest,
            R.id.result_item_away_team)
    }

    /** The views [ids] of [row] are shown apart, side by side from left to right, each level with [level]'s view. */
    private fun assertOnOneLine(row: View, level: Int, vararg ids: Int) {
        // Cells are checked in the order of ids, which is the expected left-to-right order.
        val cells = ids.map { row.findViewById<View>(it) }
        assertOnScreenApart(*cells.toTypedArray())
        // Each cell becomes a screen rectangle from getLocationOnScreen plus its width and height.
        val boxes = cells.map { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val lv = boxes[ids.indexOf(level)]
        // Every box must overlap the level box vertically, and each box must end at or before the
        // next one starts. For boxes spanning x 0..40 and 40..80, 40 <= 40 passes; a cell drawn
        // before its left neighbour fails.
        assertTrue(boxes.toString(), boxes.all { it.top < lv.bottom && it.bottom > lv.top } && boxes.zipWithNext().all { (a, b) -> a.right <= b.left })
    }

    /** The table of the club's team (t101, "Millbrook") highlights that team's own row. */
    @Test
    fun theTableHighlightsTheClubsOwnRow() {
        val main = host.openMatches()
        val table = shown(main.window.decorView, RecyclerView::class.java).first { it.adapter is TablesAdapter }
        val row = (0 until table.childCount).map { table.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.table_item_team)?.text == "Millbrook" }
        // The cast assumes the background is a plain ColorDrawable, whose colour must equal
        // table_club_highlighted.
        assertEquals(ContextCompat.getColor(main, R.color.table_club_highlighted), (row.background as ColorDrawable).color)
    }

    @Test
    fun aResultOpensTheMatchCentreThatThePickerChooses() {
        // Opens the tab, shows the fixtures and clicks the first result row in one chain.
        host.firstRow(host.showFixtures(host.openMatches()), FixturesAdapter.TYPE_RESULT).performClick()

        // The expected class comes from the picker itself, so the test holds whichever match
        // centre it chooses.
        val centre = host.runUntil(Duration.ofSeconds(15)) { it.javaClass == MatchCentreActivityPicker.matchCentreActivityClass }
        assertEquals(MatchCentreActivityPicker.matchCentreActivityClass, centre.javaClass)
    }
}
