/*
 * Reports CacheWriter progress for one video back to VideoPreloadManager. When the cached byte
 * count reaches the requested length, it emits FinishedState on the manager's stateFlow and logs.
 * Otherwise, if proceedOnThreshold is set, it lets the task manager go on once 90% is cached and
 * emits LoadingMoreState.
 */
package com.torsano.data.preloading

import android.net.Uri
import androidx.media3.datasource.cache.CacheWriter
import kotlinx.coroutines.launch

internal class CacheProgressListener(val manager: VideoPreloadManager, val uri: Uri, val proceedOnThreshold: Boolean, val isAd: Boolean): CacheWriter.ProgressListener {
    var proceeded: Boolean = false

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        if(requestLength <= bytesCached) {
            val adStr = if(isAd) " ad" else ""
            val event = FinishedState(uri)
            // onProgress cannot suspend, so emit is launched in the manager's scope.
            manager.coroutineScope.launch {
                manager.stateFlow.emit(event)
            }
            manager.loggingService.info("caching$adStr video Done $uri ", "VideoPreloadService")
        } else {
            // Multiplying by 1.0 forces floating division: 943719 of 1048576 bytes gives just over
            // 0.90 and passes, while 943718 falls just short.
            val cachedFraction = 1.0 * bytesCached / requestLength
            // once 90% is cached, let the task manager go on with the next task (only once)
            if(proceedOnThreshold && !proceeded && cachedFraction >= 0.90) {
                proceeded = true
                // This is the same priority value that VideoPreloadManager removes in its finally
                // block when proceedOnThreshold is set.
                manager.taskManager.proceed(-4000)

                val event = LoadingMoreState(uri, requestLength, bytesCached)
                manager.coroutineScope.launch {
                    manager.stateFlow.emit(event)
                }

                manager.loggingService.info("caching proceed next $uri ", "VideoPreloadService")
            }
        }
    }
}
