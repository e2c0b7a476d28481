/*
 * Disposable-effect body that attaches a playback lifecycle observer for one clip to a lifecycle
 * owner, then returns a result holding that owner and observer for Compose to dispose when the
 * effect leaves.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.lifecycleObserver

internal class LifecycleObserverEffect(
    val autoPlay: Boolean,
    val exoPlayer: ExoPlayer,
    val clip: ClipModel,
    val lifecycleOwner: LifecycleOwner,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The observer gets the auto-play flag, the player and the clip's live flag, plus an
        // onPlay callback that does nothing.
        val observer = lifecycleObserver(
            autoPlay = autoPlay,
            exoPlayer = exoPlayer,
            clipIsLive = clip.isLive,
            onPlay = NoOpAction,
        )

        // Registration happens before the return, so the result always refers to an observer that
        // is already added.
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverResult(
            lifecycleOwner = lifecycleOwner,
            observer = observer,
        )
    }
}
