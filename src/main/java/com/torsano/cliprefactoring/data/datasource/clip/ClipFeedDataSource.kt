package com.torsano.cliprefactoring.data.datasource.clip

import com.torsano.cliprefactoring.data.remote.response.clip.ClipFeedResponse
import com.torsano.remote.common.result.OperationResult

/**
 * Remote source of clip feeds. forceFetch accepts a page whose checksum has not changed.
 */
internal interface ClipFeedDataSource {
    suspend fun fetchFeed(
        forceFetch: Boolean,
        page: Int,
        dataSource: FetchClipFeedAction
    ): OperationResult<ClipFeedResponse>
}
