package com.torsano.cliprefactoring.presentation.clip.list

/**
 * User and lifecycle actions the clip list hands to [ClipListViewModel.setAction].
 */
sealed class ClipListAction {
    object PauseTimer : ClipListAction()

    object PullToRefresh : ClipListAction()

    object EndOfTheClips : ClipListAction()

    data class Comment(val clipId: String) : ClipListAction()
}
