/*
 * Builds a loader ignoring its context; start never calls the event listener, unlike media3's,
 * which requests adverts and reports their playback state.
 */
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import java.io.IOException

/**
 * Stand-in for media3's IMA ads loader (media3-exoplayer-ima is not served by the registry): it
 * loads no adverts, so content plays without them.
 */
@UnstableApi
class ImaAdsLoader private constructor() : AdsLoader {

    class Builder(private val context: Context) {
        fun build(): ImaAdsLoader = ImaAdsLoader()
    }

    override fun setPlayer(player: Player?) {}

    override fun release() {}

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {}

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {}

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
