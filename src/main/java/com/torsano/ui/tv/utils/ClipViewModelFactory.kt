/*
 * Builds ClipLikeViewModel from the clip dependencies so ViewModelProvider can create it.
 */
package com.torsano.ui.tv.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipChecker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipRemover
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.ui.di.TvClipComponent
import com.torsano.ui.di.compose.tv.ClipTvDependencies

class ClipViewModelFactory(private val component: ClipTvDependencies) :
    ViewModelProvider.Factory {
    /**
     * The result is cast to T without checking modelClass, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The dependencies must actually be a TvClipComponent, or this cast throws
        // ClassCastException.
        val tvClipComponent = component as TvClipComponent
        // createClipRepository is called separately for the checker, the marker and the remover.
        return ClipLikeViewModel(
            ViewedClipChecker(tvClipComponent.storytellerComponent.createClipRepository()),
            tvClipComponent.clipId,
            tvClipComponent.analytics,
            ViewedClipsMarker(tvClipComponent.storytellerComponent.createClipRepository()),
            ViewedClipRemover(tvClipComponent.storytellerComponent.createClipRepository())
        ) as T
    }

}
