/*
 * Acts as a disposable-effect body: each call returns a new AdFinishDisposable wrapping the native
 * ad given at construction, which may be null.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.torsano.domain.entities.ads.StorytellerStandardAd

class AdDisposableEffect(
    private val currentNativeAd: StorytellerStandardAd.NativeStandardAd?
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return AdFinishDisposable(currentNativeAd)
    }
}
