package com.torsano.cliprefactoring.presentation.clip.tabs

/**
 * Collects the action manager's side effects for the lifetime of the ViewModel,
 * handing each one to [ActionSideEffectCollector].
 */
class SideEffectCollectorCoroutine(
    private val viewModel: ClipTabsViewModel,
) {
    /**
     * Suspends until the flow completes or the caller is cancelled. Each effect is handled before
     * the next one is taken.
     */
    suspend operator fun invoke() {
        viewModel.actionManager.sideEffects.collect(ActionSideEffectCollector(viewModel))
    }
}
