package com.torsano.domain.clips.entities

import com.torsano.domain.entities.thumbnails.Thumbnails
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which clips count as placeholders. */
@RunWith(RobolectricTestRunner::class)
class ClipTest {
    /** The placeholder clip is a placeholder, as is a clip whose id says so; a plain clip is not. */
    @Test
    fun thePlaceholderClipIsAPlaceholder() {
        assertTrue(Clip.PLACEHOLDER.isPlaceholder)
        val clip = Clip(id = "c1", playcardUri = "", uri = "", thumbnails = Thumbnails.EMPTY, title = "Goal", duration = 10, isLive = false)
        assertTrue(clip.copy(id = "placeholder 1").isPlaceholder)
        assertFalse(clip.isPlaceholder)
    }
}
