/*
 * Models a displayed ad as one of two sealed variants, native or banner, each holding its view, an
 * optional ad-action flow, a player-action callback and a disposal hook.
 */
package com.torsano.domain.entities.ads

import android.view.View
import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.ads.entities.StorytellerPlayerAction
import kotlinx.coroutines.flow.SharedFlow

sealed class StorytellerStandardAd {
    /**
     * True only for the native variant; a banner ad yields false.
     */
    val isNativeAd: Boolean
        get() = this is NativeStandardAd

    data class NativeStandardAd(
        val adId: String,
        val nativeAdView: View,
        val onAdAction: SharedFlow<StorytellerGamAdAction>?,
        val onPlayerAction: (StorytellerPlayerAction) -> Unit,
        val isVideo: Boolean,
        val onDispose: () -> Unit = {},
        val pageId: String? = null,
        val storyId: String? = null,
        val clipId: String? = null,
        val isCustomControlsEnabled: Boolean? = null
    ) : StorytellerStandardAd() {
        // Mutable and declared outside the constructor, so it is left out of equals, hashCode and
        // copy.
        var onPaidEvent: ((StorytellerAdPaidEvent) -> Unit)? = null
    }

    data class BannerStandardAd(
        val adId: String,
        val bannerAdView: View,
        val onAdAction: SharedFlow<StorytellerGamAdAction>?,
        val onPlayerAction: (StorytellerPlayerAction) -> Unit,
        val isVideo: Boolean,
        val onDispose: () -> Unit = {}
    ) : StorytellerStandardAd() {
        // As in the native variant, this stays null until it is assigned after construction.
        var onPaidEvent: ((StorytellerAdPaidEvent) -> Unit)? = null
    }
}
