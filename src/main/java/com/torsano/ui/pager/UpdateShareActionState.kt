/*
 * Recomputes the share action held in a mutable state, which is set only when sharing is allowed
 * and the share state is true.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torsano.ui.pager.components.playerActions.ShareAction

internal class UpdateShareActionState(
  private val canShare: Boolean,
  private val host: StoryFragment,
  private val showShareState: State<Boolean>,
  private val shareAction: MutableState<ShareAction?>,
) {
  internal operator fun invoke() {
    // Otherwise the state becomes null, so no share action is offered; each call builds a fresh
    // ShareAction with the theme's share icon and a DismissPlayerLambda.
    shareAction.value = if (canShare && showShareState.value) {
      ShareAction(host.theme.player.icons.share, DismissPlayerLambda(host))
    } else null
  }
}
