/*
 * Calls cancelJobAndReset on the image-shown flag, passing the ad-viewed flag, only for a clip
 * that is an ad with an IMAGE page type; any other clip leaves both flags untouched.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableState

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.remote.dtos.PageType

class ImageAdOnVisibleAction(
    private val clip: ClipModel,
    private val isImageAdShown: MutableState<Boolean>,
    private val isAddViewed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (clip.isAd && clip.pageType == PageType.IMAGE) {
            isImageAdShown.cancelJobAndReset(isAddViewed)
        }
    }
}
