/*
 * Disposable-effect body that does no setup work of its own. It only returns a
 * PlayerDisposableResult holding the controller, clip and player, so the cleanup for the page's
 * player runs in that result's dispose when Compose leaves the effect.
 */
package com.torsano.ui.tv.videopager

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.ui.player.PlayerController

internal class PlayerDisposableEffect(
    val playerController: PlayerController,
    val clip: ClipModel,
    val exoPlayer: ExoPlayer,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = PlayerDisposableResult(
        playerController = playerController,
        clip = clip,
        exoPlayer = exoPlayer,
    )
}
