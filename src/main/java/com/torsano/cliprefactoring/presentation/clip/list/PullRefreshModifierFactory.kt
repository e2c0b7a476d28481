/*
 * Appends the pullRefresh modifier bound to the given state to any incoming modifier chain, so the
 * content's nested scrolling drives that pull-refresh state; needs the experimental Material
 * opt-in.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
internal class PullRefreshModifierFactory(private val pullRefreshState: PullRefreshState) :
    (Modifier) -> Modifier {
  override fun invoke(original: Modifier): Modifier = original.pullRefresh(pullRefreshState)
}
