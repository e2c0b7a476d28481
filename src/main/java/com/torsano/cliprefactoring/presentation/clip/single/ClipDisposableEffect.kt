/*
 * A DisposableEffect body that does no work on entry and only returns a ClipIdCallbackDisposable
 * holding onChange and clip, so all of its behaviour lives in that disposable.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal class ClipDisposableEffect(
    private val onChange: (ClipModel) -> Unit,
    private val clip: ClipModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ClipIdCallbackDisposable(onChange, clip)
    }
}
