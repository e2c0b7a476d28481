package com.torsano.ui.pager

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.media3.ui.PlayerView
import com.torsano.ui.compose.viewmodel.StorytellerStoriesEntryPointViewModel
import host.AppHost
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryReadStateTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * J49: a story read to its last page loses its unread ring in the row it was opened from, and the
     * content API receives the opened story and its opened pages as the user's activity.
     */
    @Test
    fun aStoryReadInThePagerShowsReadInTheRowAndItsActivityReachesTheContentApi() {
        val profile = StoryPlayer.openProfile(host, "p10011", "Finishing drills")
        assertEquals(true, unread(profile, "st-doyle-training"))
        StoryPlayer.tapText(profile, "Finishing drills")
        val pager = StoryPlayer.openPager(host)
        // Its second and last page: the video
        val page = StoryPlayer.story(pager)!!.requireView()
        host.runUntil(Duration.ofSeconds(30)) { shown(page, PlayerView::class.java).isNotEmpty() }
        pager.onBackPressed()
        host.runUntil(Duration.ofSeconds(5)) { it === profile }
        assertEquals(false, unread(profile, "st-doyle-training"))
        assertEquals(true, unread(profile, "st-doyle-quiz"))

        val bulk = "/api/app/activity/recordActivity/bulk"
        fun activity() = AppHost.contentApi().posted(bulk).flatMap { body -> JSONArray(body).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
            .map { it.optString("eventType") to it.optString("pageId") }
        host.runUntil(Duration.ofSeconds(10)) { ("openedPage" to "pg-doyle-training-2") in activity() }
        assertTrue(activity().toString(), activity().containsAll(listOf(
            "openedStory" to "pg-doyle-training-1", "openedPage" to "pg-doyle-training-1", "openedPage" to "pg-doyle-training-2",
        )))
    }

    /** Whether the tile of [storyId] in the activity's stories row is unread (drawn with the unread ring). */
    private fun unread(activity: Activity, storyId: String): Boolean? = (activity as ComponentActivity).viewModelStore.let { store ->
        store.keys().map { store[it] }.filterIsInstance<StorytellerStoriesEntryPointViewModel>()
            .flatMap { it.tileListDataFlow.value }.singleOrNull { it.id == storyId }?.unread
    }
}
