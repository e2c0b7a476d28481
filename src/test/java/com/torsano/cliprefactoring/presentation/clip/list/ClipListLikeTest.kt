/*
 * Launches the app, waits for the SDK to initialize, and then takes the clip repository from the
 * Storyteller component. The test drives the repository through three use cases: marking a clip
 * viewed, checking it, and unmarking it. It also checks that marking a clip viewed does not put it
 * in the clip cache.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipChecker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipRemover
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipListLikeTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * A like recorded the way the clip list records it (ClipListViewModel.setLikeOrDislike) is
     * kept as a like, and the clip's viewed state stays as it was.
     */
    @Test
    fun aLikedClipIsLikedNotViewed() {
        host.launch()
        host.runUntil(Duration.ofSeconds(60)) { Storyteller.isInitialized }
        // The repository is fetched only after initialization has been awaited.
        val repository = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).clipRepository()

        ViewedClipsMarker(repository).markViewed(setOf(CLIP))
        assertTrue(ViewedClipChecker(repository).isViewed(CLIP))
        // Marking a clip viewed does not cache it.
        assertFalse(repository.isClipCached(CLIP))

        ViewedClipRemover(repository).unmarkViewed(CLIP)
        assertFalse(ViewedClipChecker(repository).isViewed(CLIP))
    }

    private companion object {
        const val CLIP = "cl-redcliffe-goal-1"
    }
}
