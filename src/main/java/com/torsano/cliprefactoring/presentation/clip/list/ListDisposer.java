package com.torsano.cliprefactoring.presentation.clip.list;

import androidx.compose.runtime.DisposableEffectResult;

public final class ListDisposer implements DisposableEffectResult {
    public final ClipListViewModel listController;

    public ListDisposer(ClipListViewModel clipListViewModel) {
        this.listController = clipListViewModel;
    }

    /**
     * On disposal, clears hasRestored on the view model before reporting the viewed clip through
     * reportClipViewed.
     */
    @Override
    public final void dispose() {
        ClipListViewModel clipListViewModel = this.listController;
        clipListViewModel.hasRestored = false;
        clipListViewModel.reportClipViewed();
    }
}
