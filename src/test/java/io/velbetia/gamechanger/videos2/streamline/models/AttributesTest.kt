package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test

class AttributesTest {
    /** A nested source without the subtitles flag leaves the top-level flag to say the video has subtitles. */
    @Test
    fun theTopLevelSubtitlesFlagCountsWhenTheSourceHasNone() {
        val attributes = Gson().fromJson("""{"_source":{"title":"Highlights"},"hasSubtitlesValue":1}""", Attributes::class.java)
        assertTrue(attributes.hasSubtitles())
    }
}
