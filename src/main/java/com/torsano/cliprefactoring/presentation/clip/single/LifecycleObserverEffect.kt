/*
 * Attaches a lifecycle observer that drives the player while the composable stays composed. The
 * observer is built from the autoplay flag, the player, the clip's live flag and a reset of
 * interactionState to NONE, and the returned disposable gets both owner and observer so it can
 * remove it.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAnimationState
import com.torsano.ui.player.createLifecycleObserver

/**
 * Lambda to attach a LifecycleEventObserver from [createLifecycleObserver] to the given
 * LifecycleOwner.
 *
 * Returns OwnerObserverDisposable for cleanup when the composable leaves composition.
 */
internal class LifecycleObserverEffect(
    private val autoPlay: Boolean,
    private val player: ExoPlayer,
    private val clip: ClipModel,
    private val lifecycleOwner: LifecycleOwner,
    private val interactionState: MutableState<ClipAnimationState>
) : DisposableEffectScope.() -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = createLifecycleObserver(autoPlay, player, clip.isLive, ResetInteractionState(interactionState))
        // Under androidx Lifecycle, a newly added observer is brought up to the owner's current
        // state, so it may receive events at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        return OwnerObserverDisposable(lifecycleOwner, observer)
    }
}
