/*
 * Feeds every side effect from the action manager into a SideEffectCollector bound to the same
 * owner.
 */
package com.torsano.ui.pager

internal class CollectSideEffects(private val owner: PagerUiState) {
  internal suspend operator fun invoke() {
    owner.actionManager.sideEffects.collect(SideEffectCollector(owner))
  }
}
