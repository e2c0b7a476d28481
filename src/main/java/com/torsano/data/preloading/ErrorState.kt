package com.torsano.data.preloading

internal data class ErrorState(val exception: Exception): PreloadEvent() {
    /**
     * toString prints the name Error, not ErrorState.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
