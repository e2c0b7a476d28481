package com.torsano.data.preloading

/**
 * Loads images into the image loader's memory cache ahead of display (implemented by
 * [ImagePreloader]).
 */
internal interface ImagePreloadService
