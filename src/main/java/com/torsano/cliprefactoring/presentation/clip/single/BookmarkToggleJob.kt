/*
 * Applies a saved or unsaved choice to the current clip: one suspending run calls the matching use
 * case on the view model, then records the matching analytics event from the view model's clip,
 * feed and search fields.
 */
package com.torsano.cliprefactoring.presentation.clip.single

/** Adds or removes the clip through the use cases and tracks the matching analytics event. */
class BookmarkToggleJob(
    private val viewModel: ClipViewModel,
    private val isSaved: Boolean,
) {
    suspend fun run() {
        // The id is read once from the latest UI state snapshot, before either branch runs.
        val id = viewModel.uiStateFlow.value.clip.id
        if (isSaved) {
            // The saved path passes the id as a one-element set and logs the liked event only
            // after this call returns.
            viewModel.clipAddLikedUseCase.markViewed(setOf(id))
            viewModel.clipAnalyticsManager.trackClipLiked(
                clip = viewModel.clip,
                currentPositionMs = viewModel.clip.currentPosition,
                collection = viewModel.clipKey.collection,
                query = viewModel.searchInput,
                category = viewModel.clipKey.type,
                positionInList = viewModel.feedIndex,
                isCaptionOn = viewModel.clip.captionEnabled,
                isAudioAllowed = viewModel.isAudioAllowed(),
                analyticsParams = viewModel.analyticsParams,
            )
        } else {
            // The unsaved path removes by the single id and then logs the unliked event.
            viewModel.clipRemoveLikedUseCase.remove(id)
            viewModel.clipAnalyticsManager.trackClipUnliked(
                clip = viewModel.clip,
                currentPositionMs = viewModel.clip.currentPosition,
                collection = viewModel.clipKey.collection,
                query = viewModel.searchInput,
                category = viewModel.clipKey.type,
                positionInList = viewModel.feedIndex,
                isCaptionOn = viewModel.clip.captionEnabled,
                isAudioAllowed = viewModel.isAudioAllowed(),
                analyticsParams = viewModel.analyticsParams,
            )
        }
    }
}
