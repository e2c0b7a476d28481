/*
 * Checks that the profile's story row is drawn in the app's theme. It renders the row into a
 * bitmap and counts pixels of the theme's ring colour.
 */
package com.torsano.ui.pager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryRowThemeTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /** The profile's story row is drawn in the app's story theme: the unread ring in the club's red (#E5231B). */
    @Test
    fun theStoryRowIsDrawnInTheAppsTheme() {
        val profile = StoryPlayer.openProfile(host, "p10011", "Finishing drills")
        // The predicate never holds, so the host runs for the full 2 seconds and the row's tiles
        // can load and lay out before drawing.
        host.runUntil(Duration.ofSeconds(2)) { false }
        val row = profile.findViewById<View>(R.id.player_profile_storyteller_story_row)
        // createBitmap throws for a zero width or height, so a row that never laid out fails here.
        val bitmap = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888)
        // Drawing the row into its own Canvas captures only the row's pixels, not the rest of the
        // screen.
        row.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The comparison is exact and includes an opaque alpha byte (0xFF), so blended or
        // antialiased edge pixels are not counted.
        val red = pixels.count { it == 0xFFE5231B.toInt() }
        // The threshold of 50 requires a ring's worth of red, not a few stray pixels that happen
        // to match.
        assertTrue("row ${row.width}x${row.height}, pixels of the theme's red: $red", red > 50)
    }
}
