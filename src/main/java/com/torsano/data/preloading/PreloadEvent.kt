package com.torsano.data.preloading

/**
 * Progress of a video preload: [LoadingMoreState] while caching, [FinishedState] once the requested
 * bytes are cached, [ErrorState] when caching failed.
 */
internal sealed class PreloadEvent
