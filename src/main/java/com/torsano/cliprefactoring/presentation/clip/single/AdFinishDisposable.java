/*
 * Compose effect result that, on disposal, sends a Finished action to a native standard ad's
 * player-action callback.
 */
package com.torsano.cliprefactoring.presentation.clip.single;

import androidx.compose.runtime.DisposableEffectResult;

import com.torsano.domain.ads.entities.StorytellerPlayerAction;
import com.torsano.domain.entities.ads.StorytellerStandardAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdFinishDisposable implements DisposableEffectResult {
    public final StorytellerStandardAd.NativeStandardAd ad;

    public AdFinishDisposable(StorytellerStandardAd.NativeStandardAd nativeStandardAd) {
        this.ad = nativeStandardAd;
    }

    @Override
    public final void dispose() {
        Function1<StorytellerPlayerAction, Unit> onPlayerAction;
        StorytellerStandardAd.NativeStandardAd nativeStandardAd = this.ad;
        // Nothing is sent when the ad or its callback is null, so dispose does nothing for an
        // absent ad.
        if (nativeStandardAd != null && (onPlayerAction = nativeStandardAd.getOnPlayerAction()) != null) {
            onPlayerAction.invoke(new StorytellerPlayerAction.Finished(null, 1, null));
        }
    }
}
