/*
 * Compose effect result that resets fields of the view model's uiState when the effect ends. It
 * writes the reset through a compare-and-set loop so that no concurrent update is overwritten.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import androidx.compose.runtime.DisposableEffectResult;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateResetDisposable implements DisposableEffectResult {
    public final ClipViewModel viewModel;

    public StateResetDisposable(ClipViewModel clipViewModel) {
        this.viewModel = clipViewModel;
    }

    @Override
    public final void dispose() {
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        // Retry until the reset state is stored without a concurrent change in between.
        while (true) {
            Object value = mutableStateFlow.getValue();
            ClipScreenState clipScreenState = (ClipScreenState) value;
            ClipScreenState updated = ClipScreenState.copy$default(clipScreenState, null, false, "", null, null, false, false, 991);
            // A failed compare means another writer changed the value after it was read, so the
            // loop re-reads it and rebuilds the copy from the newer state.
            if (mutableStateFlow.compareAndSet(value, updated)) {
                return;
            }
        }
    }
}
