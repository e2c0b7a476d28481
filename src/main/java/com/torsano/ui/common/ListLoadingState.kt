package com.torsano.ui.common

/**
 * Where a list's load stands: LOADING while its stories are fetched, LOADED once the load ended.
 */
enum class ListLoadingState {
    LOADING,
    LOADED,
}
