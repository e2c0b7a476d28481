/*
 * Renders GoalCard on its own in a bare ComponentActivity and checks the colours of its texts. A
 * commentary item for scorer Lawal, number 9, of Eastmoor United is composed with an empty
 * Fixture. The main looper is idled and the window is drawn so that every text has a layout.
 * colourOf finds the node holding a given text and reads the colour from that text's layout. The
 * GOAL heading must not be white, and the number and the surname must match its colour.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import io.velbetia.gamechanger.drawWindow
import io.velbetia.gamechanger.models.match_centre.Attributes
import io.velbetia.gamechanger.models.match_centre.CommentaryV2
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.Player
import io.velbetia.gamechanger.models.match_centre.Team
import io.velbetia.gamechanger.storyteller.composeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoalCardTest {
    /**
     * setup() takes the activity through create, start and resume, so setContent can be called on
     * it directly.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** An opponent's goal card draws the scorer's number and name in the card's text colour, as its heading, not white. */
    @Test
    fun anOpponentGoalShowsTheScorerInTheCardTextColour() {
        val goal = CommentaryV2(
            attributes = Attributes(
                team = Team(name = "Eastmoor United", teamID = "2"),
                player = Player(surname = "Lawal", shirtNumber = 9),
            ),
        )
        activity.setContent { GoalCard(goal, Fixture(), null) }
        // Idling the main looper lets the composition run; drawing the window then lays the texts
        // out, so GetTextLayoutResult has something to return.
        shadowOf(Looper.getMainLooper()).idle()
        drawWindow(activity.window.decorView)

        val heading = colourOf("GOAL")
        // The heading must not be white; the two equalities below tie the number and the name to
        // whatever colour the heading has.
        assertNotEquals(Color.White, heading)
        assertEquals(heading, colourOf("9"))
        assertEquals(heading, colourOf("Lawal"))
    }

    /**
     * Takes the first node whose Text contains the exact string, so each text asserted on has to
     * be unique on the card. A missing text throws NoSuchElementException.
     */
    private fun colourOf(text: String): Color {
        val node = composeNodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's layout, and single() fails if there
        // is none.
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        // The colour comes from the style the text was laid out with, not from a pixel of the
        // drawn frame.
        return layout.single().layoutInput.style.color
    }
}
