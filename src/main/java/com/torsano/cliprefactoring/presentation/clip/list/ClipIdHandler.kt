/*
 * Passes each clip id it receives to the view model's bottom banner ad service.
 */
package com.torsano.cliprefactoring.presentation.clip.list

internal class ClipIdHandler(private val viewModel: ClipListViewModel) : (String) -> Unit{
    override fun invoke(clipId: String) {
        viewModel.bottomBannerAdService.onClipChanged(clipId)
    }
}
