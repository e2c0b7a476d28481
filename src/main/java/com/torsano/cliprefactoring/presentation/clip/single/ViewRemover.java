/*
 * Compose effect result that detaches a View from its parent on disposal. When the view has no
 * parent, or the parent is not a ViewGroup, nothing happens.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.runtime.DisposableEffectResult;

public final class ViewRemover implements DisposableEffectResult {
    public final View view;

    public ViewRemover(View view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        View view = this.view;
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }
}
