/*
 * Collects Boolean values from a flow and folds each one into the view model's uiState through
 * StateFlowUpdater, using a BooleanStateUpdate.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanStateCollector implements FlowCollector {
    public final ClipViewModel viewModel;

    public BooleanStateCollector(ClipViewModel clipViewModel) {
        this.viewModel = clipViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Unboxing fails with NullPointerException if a null value is emitted.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        StateFlowUpdater.update(this.viewModel.uiState, new BooleanStateUpdate(booleanValue));
        return Unit.INSTANCE;
    }
}
