package com.torsano.data.preloading

/**
 * Caches the start of videos ahead of playback (implemented by [VideoPreloadManager]).
 */
internal interface VideoPreloadService
