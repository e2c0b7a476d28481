/*
 * Event that a video is partly cached, carrying the requested length and bytes cached so far.
 */
package com.torsano.data.preloading

import android.net.Uri

internal data class LoadingMoreState(val uri: Uri, val requestLength: Long, val bytesCached: Long): PreloadEvent() {
    override fun toString(): String = "LoadingMore(uri=$uri, requestLength=$requestLength, bytesCached=$bytesCached)"
}
