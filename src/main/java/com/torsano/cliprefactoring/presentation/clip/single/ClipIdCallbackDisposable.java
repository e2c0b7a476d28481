/*
 * Compose effect result that holds a callback and a ClipModel. The clip captured at construction,
 * not a later one, is the value handed over when the effect ends.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.cliprefactoring.domain.model.clip.ClipModel;

import kotlin.jvm.functions.Function1;

public final class ClipIdCallbackDisposable implements DisposableEffectResult {
    public final Function1 onClipSelected;
    public final ClipModel clipModel;

    public ClipIdCallbackDisposable(Function1 function1, ClipModel clipModel) {
        this.onClipSelected = function1;
        this.clipModel = clipModel;
    }

    /**
     * Passes this clip to onClipSelected every time the effect is disposed.
     */
    @Override
    public final void dispose() {
        this.onClipSelected.invoke(this.clipModel);
    }
}
