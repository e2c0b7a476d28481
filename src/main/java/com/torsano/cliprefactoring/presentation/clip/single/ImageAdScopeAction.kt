/*
 * Calls launchJob on the given scope with the shown and viewed flags, only when the clip is an ad
 * with an IMAGE page type, the same test ImageAdOnVisibleAction uses; other clips launch nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.remote.dtos.PageType

import kotlinx.coroutines.CoroutineScope

class ImageAdScopeAction(
    private val clip: ClipModel,
    private val scope: CoroutineScope,
    private val imageShownState: MutableState<Boolean>,
    private val adViewedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (clip.isAd && clip.pageType == PageType.IMAGE) {
            scope.launchJob(imageShownState, adViewedState)
        }
    }
}
