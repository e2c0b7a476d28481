/*
 * Caches the first megabyte of videos ahead of playback with media3's CacheWriter and reports
 * progress as PreloadEvents on stateFlow, which others read through publicStateFlow. preload skips
 * URIs already listed, with ad and non-ad URIs kept in separate lists capped at 100. It then
 * starts a writer in coroutineScope and files it under its pre-fetcher, so cancelPreFetch can stop
 * every writer of that pre-fetcher. CacheProgressListener emits FinishedState, and failures other
 * than cancellation emit ErrorState.
 */
package com.torsano.data.preloading

import android.net.Uri
import androidx.media3.common.PriorityTaskManager
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.ui.common.AdIndexMapper
import java.io.InterruptedIOException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class VideoPreloadManager(downloadMediaSource: CacheDataSource.Factory, val playbackMediaSource: CacheDataSource.Factory, defaultDataSource: DefaultHttpDataSource.Factory, val coroutineScope: CoroutineScope, val loggingService: LogcatLogger, val taskManager: PriorityTaskManager, statusRepo: StoryStatusRepository): VideoPreloadService {

    /**
     * The weak keys let a pre-fetcher's entry vanish once nothing else references it. The sets
     * inside are weak-keyed too.
     */
    private val writersByPreFetcher: WeakHashMap<PreFetchable, MutableSet<CacheWriter>> = WeakHashMap()

    /**
     * The entry is removed before cancelling, so a later preload for this pre-fetcher starts a
     * fresh set. An unknown pre-fetcher does nothing.
     */
    fun cancelPreFetch(preFetcher: PreFetchable) {
        writersByPreFetcher.remove(preFetcher)?.forEach { it.cancel() }
    }

    fun preload(videoUri: String, preFetcher: PreFetchable, isAd: Boolean) {
        // The parsed URI is asserted non-null, so a string that parses to null throws
        // NullPointerException here.
        val uri = AdIndexMapper.parseUri(videoUri)!!
        // Only bytes 0 through 1,048,575 (1 MiB) are requested.
        val reqSize = 1024 * 1024L
        val savedSpec = DataSpec.Builder().setUri(uri).setPosition(0).setLength(reqSize).build()

        val uriList: MutableList<Uri> = if(isAd) adUris else videoUris
        // A listed URI is not fetched again. FinishedState is emitted at once, even if the earlier
        // caching has not finished.
        if(uriList.contains(uri)) {
            val adStr = if(isAd) " ad" else ""
            loggingService.info("cached$adStr $videoUri, do nothing", "VideoPreloadService")

            val event = FinishedState(uri)
            coroutineScope.launch {
                stateFlow.emit(event)
            }

            return
        }

        // keep at most 100 entries by dropping the oldest one
        if(!uriList.isNullOrEmpty() && uriList.size > 99) {
            val oldest = uriList.removeFirst()
            loggingService.info("cache limit reached! removing oldest entry $oldest", "VideoPreloadService")
        }

        val adStr = if(isAd) " ad" else ""
        loggingService.info("caching$adStr video ${savedSpec.uri}", "VideoPreloadService")

        // add to list so we we dont trigger more than once for the same uri
        uriList.add(savedSpec.uri)

        val dataSource = this.playbackMediaSource.createDataSource()!!

        // Because this is false, the listener never takes the 90% step and the finally block never
        // calls remove.
        val proceedOnThreshold = false
        val progressListener = CacheProgressListener(this, uri, proceedOnThreshold, isAd)

        // track the writer so the pre-fetcher can cancel it
        val writer = CacheWriter(dataSource, savedSpec, null, progressListener)
        // The set is created on first use as a weak set, so a writer no longer referenced
        // elsewhere can be collected.
        val writers = writersByPreFetcher.getOrPut(preFetcher) {
            Collections.newSetFromMap(WeakHashMap())
        }
        writers.add(writer)

        coroutineScope.launch {
            try {
                // cache() blocks until it is done, cancelled or failed, on coroutineScope's
                // dispatcher.
                writer.cache()
            } catch (e: InterruptedIOException) {
                // caching was cancelled; only log it
                loggingService.info("canceled caching $adStr video ${savedSpec.uri}", "VideoPreloadService")
            }catch (e: Exception) {
                // response code errors are not logged
                if(e !is HttpDataSource.InvalidResponseCodeException) {
                    loggingService.error("cache job error $proceedOnThreshold $e", e, "VideoPreloadService")
                }

                // Every failure other than cancellation, including response code errors, emits
                // ErrorState.
                val event = ErrorState(e)
                coroutineScope.launch {
                    stateFlow.emit(event)
                }
            } finally {
                if(proceedOnThreshold) {
                    taskManager.remove(-4000)
                }
            }
        }
    }

    /**
     * CopyOnWriteArrayList allows contains and add from several threads without a lock.
     */
    private val adUris: CopyOnWriteArrayList<Uri> = CopyOnWriteArrayList()
    private val videoUris: CopyOnWriteArrayList<Uri> = CopyOnWriteArrayList()

    /**
     * With no replay or buffer, emit waits for current subscribers, and an event sent while there
     * are none is dropped.
     */
    val stateFlow: MutableSharedFlow<PreloadEvent> = MutableSharedFlow()
    /**
     * This is a read-only view of stateFlow for consumers.
     */
    val publicStateFlow: SharedFlow<PreloadEvent> = stateFlow


    companion object
}
