package io.velbetia.gamechanger.storyteller

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torsano.cliprefactoring.presentation.clip.ClipPhoneActivity
import host.AppHost
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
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
class EmbeddedStorytellerMomentsSectionTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** J49: the match centre's moments grid shows the match's clips; a tile tapped opens the clips player on that clip. */
    @Test
    fun theMatchsMomentsShowItsClipsAndATapOpensTheClipsPlayer() {
        val grid = host.openMatchMoments()
        // Content descriptions arrive after the tiles become tappable, so it waits until at least
        // two are present.
        host.runUntil(Duration.ofSeconds(10)) {
            composeNodes(grid).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription) }.flatten().size >= 2
        }
        // Nodes without a description give null, and orEmpty turns that into an empty list before
        // flattening.
        val described = composeNodes(grid).flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue("grid: $described", described.containsAll(listOf("Goal: Doyle opens the scoring against Redcliffe Albion", "Goal: Costa wins it late on")))
        assertEquals(2, tappable(grid).size)

        // Index 1 is the second tappable tile in layout order, the clip whose id is checked below.
        val player = host.openClipFromMoments(grid, 1)
        // Compares exact classes, so any other ClipActivity subclass fails here.
        assertEquals(ClipPhoneActivity::class.java, player.javaClass)
        assertEquals("g2025006", player.intent.getStringExtra("ARG_CLIP_COLLECTION_ID"))
        assertEquals("cl-redcliffe-goal-2", player.intent.getStringExtra("ARG_CLIP_ID"))
    }
}
