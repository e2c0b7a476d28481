/*
 * Refreshes the stored Widevine offline license for one downloaded content item, either through
 * updateLicense or as a Runnable that reports the outcome to an optional callback. updateLicense
 * reads the stored key set id. Based on the downloaded sessions and the remaining license
 * duration, it then removes, downloads, skips, renews, or releases and re-downloads the license. A
 * download first resolves a Format with DRM data by loading the DASH, HLS or Smooth manifest
 * through a data source that goes through the content's cache when one exists. setCallback must be
 * called before run for results to reach anyone.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.net.Uri
import com.bitmovin.media3.common.C
import com.bitmovin.media3.common.Format
import com.bitmovin.media3.common.StreamKey
import com.bitmovin.media3.datasource.DataSource
import com.bitmovin.media3.datasource.cache.Cache
import com.bitmovin.media3.datasource.cache.CacheDataSource
import com.bitmovin.media3.exoplayer.dash.DashUtil
import com.bitmovin.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.media3.exoplayer.drm.DrmSession
import com.bitmovin.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import com.bitmovin.media3.exoplayer.hls.HlsMediaSource
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifest
import com.bitmovin.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import com.bitmovin.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.cache.CacheFactories
import com.bitmovin.player.core.dash.DashManifestLoader
import com.bitmovin.player.core.datasource.UpstreamDataSourceFactory
import com.bitmovin.player.core.download.DefaultDrmSchemes
import com.bitmovin.player.core.download.OfflineContentUtils
import com.bitmovin.player.core.download.ResourceKeyFactory
import com.bitmovin.player.core.drm.DrmLicenseHelper
import com.bitmovin.player.core.drmsession.DrmSessionManagerFactory
import com.bitmovin.player.core.event.OfflineWarningListener
import com.bitmovin.player.core.event.SourceInfoListener
import com.bitmovin.player.core.event.SourceWarningListener
import com.bitmovin.player.core.license.OfflineLicenseFile
import com.bitmovin.player.core.license.OfflineLicenseFiles
import com.bitmovin.player.core.media.MediaItemFactory
import com.bitmovin.player.core.media.PlayerCoreProvider
import com.bitmovin.player.offline.OfflineContent

/**
 * streamKeys picks the tracks whose format drives a license download, and only the first key is
 * used. When it is null, the whole source is treated as one variant stream.
 */
internal class OfflineLicenseUpdater(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val deleteKeyIfNoContentIsDownloaded: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: SourceWarningListener,
    private val sourceInfoCallback: SourceInfoListener,
    private val offlineWarningCallback: OfflineWarningListener,
    private val context: Context,
) : Runnable {

    interface LicenseUpdateCallback {
        fun onLicenseUpdated(contentId: String, updated: Boolean)

        fun onLicenseUpdateError(contentId: String, exception: Exception)
    }

    /**
     * Stays null until setCallback is called. Without it, run finishes silently.
     */
    private var callback: LicenseUpdateCallback? = null

    /**
     * Catches every exception from updateLicense and sends it to the callback, so a failed update
     * never escapes the executing thread.
     */
    override fun run() {
        try {
            val updated = updateLicense()
            callback?.onLicenseUpdated(offlineContent.contentID, updated)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onLicenseUpdateError(offlineContent.contentID, e)
        }
    }

    fun setCallback(callback: LicenseUpdateCallback) {
        this.callback = callback
    }

    /**
     * Returns true when a license was written, renewed or re-fetched, or when a stored license was
     * removed. It returns false for non-Widevine configs and skipped HLS tracks, when there is
     * enough remaining duration, or when no format could be resolved for a first download.
     */
    fun updateLicense(): Boolean {
        if (offlineContent.sourceConfig.type == SourceType.Hls) {
            // we need to ensure we only update the DRM key for variant stream, which is defined by group index 0
            val variantStreamKeysCount = streamKeys?.count { it.groupIndex == 0 } ?: 1
            if (variantStreamKeysCount == 0) {
                sourceInfoCallback.onSourceInfo("Skipping license update for non variant HLS track.")
                callback?.onLicenseUpdated(offlineContent.contentID, false)
                return false
            }
        }

        val drmConfig = offlineContent.sourceConfig.drmConfig
        val isWidevine = drmConfig?.uuid == WidevineConfig.UUID
        // Only a Widevine config reaches the license logic; any other DRM type, or none, falls
        // through to return false.
        if (isWidevine && drmConfig != null) {
            val drmDownloadContext = OfflineContentUtils.getDrmDownloadContext(offlineContent)
            val manager = DrmSessionManagerFactory.create(drmDownloadContext)

            val sessions = manager.acquireSessions(*DefaultDrmSchemes.schemes)
            val offlineLicenseFile = OfflineLicenseFiles.forKey(
                OfflineContentUtils.getOfflineLicenseKey(offlineContent),
            )
            val keySetId = offlineLicenseFile.readLicense()

            // No sessions means nothing is downloaded. The result tells whether a license existed
            // before removal.
            if (deleteKeyIfNoContentIsDownloaded && sessions!!.isEmpty()) {
                sourceInfoCallback.onSourceInfo("Removing offline license")
                offlineLicenseFile.remove()
                return keySetId != null
            }

            // Lazy, so the cache is only built on the paths that download a license, and never on
            // skip, renew or remove.
            val cacheFactory = lazy {
                CacheFactories.CacheFactory.create(
                    OfflineContentUtils.getCacheDirectory(offlineContent),
                    context,
                )
            }

            // A missing or empty key set id means no usable license is stored, so one is
            // downloaded fresh. The result is false if no format with DRM data was found.
            if (keySetId == null || keySetId.isEmpty()) {
                return writeDrmLicense(
                    drmConfig,
                    offlineLicenseFile,
                    streamKeys,
                    createCacheDataSourceFactory(
                        cacheFactory.value,
                        offlineContent.resourceIdentifierCallback,
                    ),
                )
            } else {
                // Uses this file's nullable Pair operators. If the helper returns no Pair, both
                // values are null and the skip branch cannot match.
                val (remainingData, remainingPlayback) = DrmLicenseHelper.getLicenseDurationRemainingSec(
                    keySetId,
                    drmConfig.licenseUrl,
                    userAgent,
                )

                when {
                    // Both values must be Long.MAX_VALUE to skip. The branch does not return, so
                    // it falls through to the final return false.
                    remainingData == Long.MAX_VALUE && remainingPlayback == Long.MAX_VALUE -> {
                        sourceInfoCallback.onSourceInfo("Skip license update because of enough remaining license duration")
                    }
                    drmConfig.isLicenseRenewable -> {
                        sourceInfoCallback.onSourceInfo("Renew existing DRM license")
                        DrmLicenseHelper.renewLicense(
                            keySetId,
                            drmConfig,
                            userAgent,
                            sourceWarningCallback,
                        )
                        return true
                    }
                    else -> {
                        // A failed release is only reported as a warning, and the license is
                        // re-fetched anyway.
                        try {
                            sourceInfoCallback.onSourceInfo("Release DRM license")
                            DrmLicenseHelper.releaseLicense(
                                keySetId,
                                drmConfig,
                                userAgent,
                                sourceWarningCallback,
                            )
                        } catch (e: DrmSession.DrmSessionException) {
                            logger.debug(DrmLicenseHelper.RELEASE_ERROR_MESSAGE, e)
                            offlineWarningCallback.onOfflineWarning(
                                OfflineWarningCode.DrmLicenseReleaseFailed,
                                DrmLicenseHelper.RELEASE_ERROR_MESSAGE + " Reason: " + e.message,
                            )
                            e.printStackTrace()
                        }
                        sourceInfoCallback.onSourceInfo("Refetch DRM license")
                        writeDrmLicense(
                            drmConfig,
                            offlineLicenseFile,
                            streamKeys,
                            createCacheDataSourceFactory(
                                cacheFactory.value,
                                offlineContent.resourceIdentifierCallback,
                            ),
                        )
                        // Returns true even when writeDrmLicense wrote nothing because no format
                        // was resolved.
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Parses the Smooth Streaming manifest at the source URL synchronously, blocking the calling
     * thread.
     */
    private fun loadSsManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory,
    ): SsManifest {
        val manifestParser = SsManifestParser()
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            manifestParser,
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST,
        )
    }

    private fun loadDashManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory,
    ): DashManifest {
        // The DASH loader gets the warning callback, so parse warnings reach the source warning
        // listener.
        val manifestParser = DashManifestLoader(sourceWarningCallback)
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            manifestParser,
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST,
        )
    }

    private fun loadDashFormat(
        manifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        // resolveDashFormat never returns null, so the elvis fallback runs only when no stream key
        // is given. In that case the DRM format is loaded from period 0.
        return streamKey?.let {
            resolveDashFormat(manifest, streamKey, dataSourceFactory)
        } ?: DashUtil.loadFormatWithDrmInitData(
            dataSourceFactory.createDataSource(),
            manifest.getPeriod(0),
        )
    }

    /**
     * If no sample format can be read from the media, the representation's manifest format is used
     * as it stands.
     */
    private fun resolveDashFormat(
        manifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory,
    ): Format {
        val representation = manifest.getRepresentation(streamKey)
        // Sample format read from the media, completed with the manifest's format info
        return DashUtil.loadSampleFormat(
            dataSourceFactory.createDataSource(),
            manifest.getAdaptationType(streamKey),
            representation,
        )?.withManifestFormatInfo(representation.format) ?: representation.format
    }

    private fun loadHlsFormat(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        // With a stream key, the media item is limited to that single track. A fresh default
        // PlayerConfig is used instead of any player's settings.
        val mediaItem = MediaItemFactory.create(sourceConfig, streamKey?.let { listOf(streamKey) }, PlayerConfig())

        // use closes the off-thread helper on every path, including the early returns inside the
        // block.
        PlayerCoreProvider.getInstance().getOffThreadDownloadHelper().use { downloadHelper ->
            val mediaSource = HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                .setAllowChunklessPreparation(false)
                .createMediaSource(mediaItem)

            downloadHelper.prepare(mediaItem, mediaSource)

            // Waits at most FETCH_TIMEOUT_S. A timeout or failure becomes a General source warning
            // and a null format.
            return if (downloadHelper.awaitAssetData(FETCH_TIMEOUT_S)) {
                // A null inner helper also gives null, with no warning.
                downloadHelper.downloadHelper?.let { it.getDownloadDrmFormat() }
            } else {
                logger.error("Failed to fetch asset data for DRM download")
                sourceWarningCallback.onSourceWarning(
                    SourceWarningCode.General,
                    "Failed to fetch asset data for DRM download",
                )
                null
            }
        }
    }

    private fun resolveFormat(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        // Source types other than DASH, HLS and Smooth give null, so no license is written for
        // them.
        return when (sourceConfig.type) {
            SourceType.Dash -> {
                val manifest = loadDashManifest(sourceConfig, dataSourceFactory)

                loadDashFormat(manifest, streamKey, dataSourceFactory)
            }
            SourceType.Hls -> {
                loadHlsFormat(sourceConfig, streamKey, dataSourceFactory)
            }
            SourceType.Smooth -> {
                val manifest = loadSsManifest(sourceConfig, dataSourceFactory)
                manifest.getSmoothDrmFormat()
            }
            else -> null
        }
    }

    private fun writeDrmLicense(
        drmConfig: DrmConfig,
        drmFile: OfflineLicenseFile,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
    ): Boolean {
        // Only the first stream key selects the format. A null or empty list resolves the format
        // for the whole source.
        val format =
            resolveFormat(offlineContent.sourceConfig, streamKeys?.firstOrNull(), dataSourceFactory)
            ?: return false
        // The downloaded license replaces the file content. If the download throws, nothing is
        // written, and the exception reaches run or the caller.
        drmFile.write(
            DrmLicenseHelper.downloadLicense(
                format,
                drmConfig,
                userAgent,
                sourceWarningCallback,
            ),
        )
        return true
    }

    /**
     * With no cache, the plain upstream factory is returned, so manifests and media are fetched
     * from the network.
     */
    private fun createCacheDataSourceFactory(
        cache: Cache?,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): DataSource.Factory {
        val upstream = UpstreamDataSourceFactory(userAgent, null, sourceWarningCallback)
        return cache?.let {
            CacheDataSource.Factory().apply {
                setCache(cache)
                setUpstreamDataSourceFactory(upstream)
                // Without a resource identifier callback, the cache factory's default cache keys
                // are used.
                resourceIdentifierCallback?.let {
                    val factory = ResourceKeyFactory.create(resourceIdentifierCallback)
                    setCacheKeyFactory(factory)
                }
            }
        } ?: upstream
    }

    private companion object {
        /**
         * Read by awaitAssetData as the longest wait for HLS asset data.
         */
        const val FETCH_TIMEOUT_S = 5.0
    }
}
