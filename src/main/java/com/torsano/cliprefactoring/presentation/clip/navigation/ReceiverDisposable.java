/*
 * Compose effect result that unregisters a receiver from an Activity on disposal. The receiver
 * must already be registered with that Activity when dispose runs.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;

public final class ReceiverDisposable implements DisposableEffectResult {
    public final Activity activity;
    public final ClipUnavailableException receiver;

    public ReceiverDisposable(Activity activity, ClipUnavailableException clipUnavailableException) {
        this.activity = activity;
        this.receiver = clipUnavailableException;
    }

    @Override
    public final void dispose() {
        this.activity.unregisterReceiver(this.receiver);
    }
}
