package com.torsano.remote.search

/**
 * Data source to load content when searched.
 */
class SearchDataSource(
    private val searchApiService: SearchApiService,
) {
}
