package com.torsano.ui.search

/**
 * Where the search of a search screen stands.
 */
internal enum class SearchState {
    /** Nothing searched yet (or the query was cleared). */
    IDLE,

    /** A search request is running. */
    LOADING,

    /** The last search found stories or clips. */
    RESULTS,

    /** The last search found nothing. */
    NO_RESULTS,

    /** The last search failed. */
    ERROR,

    /** The last search failed because the device is offline. */
    OFFLINE,
}
