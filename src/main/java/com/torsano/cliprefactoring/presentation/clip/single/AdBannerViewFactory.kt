/*
 * Returns the banner view already held by the ad metadata, for any Context; the !! throws when
 * bannerAd is null.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.content.Context
import android.view.View

import com.torsano.domain.entities.ads.StandardAdMetaData

class AdBannerViewFactory(private val bannerAd: StandardAdMetaData) : (Context) -> View {
    override fun invoke(context: Context): View {
        return bannerAd.bannerAd!!.bannerAdView
    }
}
