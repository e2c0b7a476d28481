/*
 * Event meaning a video URI is fully cached, printed as Finished(uri=...).
 */
package com.torsano.data.preloading

import android.net.Uri

internal data class FinishedState(val uri: Uri): PreloadEvent() {
    override fun toString(): String = "Finished(uri=$uri)"
}
