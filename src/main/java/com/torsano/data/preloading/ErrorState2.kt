package com.torsano.data.preloading

internal data class ErrorState2(val exception: Exception): PreloadEvent() {
    /**
     * toString prints the name Error, not ErrorState2.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
