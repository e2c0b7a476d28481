/*
 * Chooses how to render an ad slot: a hosted native ad view when one is present, otherwise a
 * banner view centred on black, and otherwise an empty placeholder view.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.torsano.domain.entities.ads.StandardAdMetaData
import com.torsano.domain.entities.ads.StorytellerStandardAd

internal class NativeAdContent(
    private val nativeAd: StorytellerStandardAd.NativeStandardAd?,
    private val adVisibility: MutableState<Boolean>,
    private val adEntity: StandardAdMetaData,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // A non-null native ad takes priority even when a banner also exists. Its host receives
        // the current visibility and a measured callback built from adVisibility, remembered with
        // that holder as key so recompositions reuse it.
        if (nativeAd != null) {
            ClipNativeAdHost(
                adView = nativeAd.nativeAdView,
                adVisibility = adVisibility.value,
                onMeasured = remember(adVisibility) { SetBooleanTrueAction(adVisibility) },
                modifier =
                    Modifier
                        .background(Color.Black)
                        .fillMaxSize(),
            )
        } else if (adEntity.bannerAd != null) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                AndroidView(factory = AdBannerViewFactory(adEntity))
            }
        } else {
            // With neither kind of ad available, a blank view keeps the slot black and at full
            // size.
            AndroidView(
                factory = ClipPlaceholderViewFactory(context),
                modifier = Modifier.background(Color.Black).fillMaxSize(),
            )
        }
    }
}
