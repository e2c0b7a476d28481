package com.torsano.ui.pager

/**
 * Loads the playcard image of the current page and waits for it before starting the
 * postponed enter transition.
 */
internal class PlaycardLoader(
    private val activity: StoryPagerActivity
) {
    suspend fun load() {
        try {
            val currentPage = activity.viewModel.value.getCurrentPage()
            // With no current page, loadImage still runs with a null uri.
            val imageUri = if (currentPage != null) activity.getPageUri(currentPage) else null
            // join suspends until the image job completes.
            activity.loadingManager.loadImage(
                imageView = activity.binding.storytellerStoryPagerPlaycard,
                imageUri = imageUri
            ).job.join()
        } catch (e: Exception) {
            activity.logger.error("Failed to load playcard image", e, "Storyteller")
        } finally {
            // In finally, so the postponed transition starts even when loading throws.
            activity.supportStartPostponedEnterTransition()
        }
    }
}
