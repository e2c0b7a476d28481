package com.torsano.ui.search

import com.torsano.LoadingErrorListener
import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.remote.response.clip.ClipResponse
import com.torsano.domain.entities.OpenedReason
import com.torsano.remote.dtos.StoryDto

/**
 * Opens a search result tapped on the search screen in its player, reported as opened by a search
 * tap with the screen's analytics context. A result that fails to load leaves the search showing.
 */
internal class PrimaryClipComparator(private val fragment: SearchFragment) {

    fun openStory(story: StoryDto) {
        Storyteller.openStoryInternal(
            fragment.requireActivity(),
            story.id,
            OpenedReason.SEARCH_TAP,
            LoadingErrorListener { },
            fragment.searchFromLazy.value.context,
        )
    }

    fun openClip(clip: ClipResponse) {
        Storyteller.openCollection(
            fragment.requireActivity(),
            collectionId = clip.collectionId,
            clipId = clip.id,
            isSingleClip = clip.collectionId == null,
            openedReason = OpenedReason.SEARCH_TAP,
            analyticsContext = fragment.resultsLazy.value.context,
            loadingListener = LoadingErrorListener { },
        )
    }
}
