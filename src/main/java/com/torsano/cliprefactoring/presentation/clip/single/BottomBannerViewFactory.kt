/*
 * Returns the banner view of a loaded bottom-banner state; the cast throws ClassCastException for
 * any other state, so call it only once the state is Loaded.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.content.Context
import android.view.View

import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState

internal class BottomBannerViewFactory(private val adState: BottomBannerAdState) : (Context) -> View {
    override fun invoke(context: Context): View {
        val loadedState = adState as BottomBannerAdState.Loaded
        return loadedState.banner.bannerAdView
    }
}
