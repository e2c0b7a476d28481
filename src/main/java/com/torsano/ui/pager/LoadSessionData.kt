package com.torsano.ui.pager

suspend fun StoryPagerActivity.loadSessionData() {
    // Read once so the items and the loader come from the same repository.
    val repository = sessionRepository
    // Hand the repository's items to its loader
    repository.sessionLoader.load(repository.sessionItems)
}
