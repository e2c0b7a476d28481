/*
 * Runs a feed fetch and treats a page as new only when its checksum changes. fetchFeed calls the
 * supplied action, keeps the last checksum for each page number, and turns an unchanged page into
 * a Failure unless forceFetch is set.
 */
package com.torsano.cliprefactoring.data.datasource.clip

import com.torsano.cliprefactoring.data.remote.api.ClipApi
import com.torsano.cliprefactoring.data.remote.response.clip.ClipFeedResponse
import com.torsano.remote.common.NetworkError
import com.torsano.remote.common.result.OperationResult

internal class ClipFeedRepository(
    val api: ClipApi
) : ClipFeedDataSource {

    private val checksums = HashMap<Int, String?>()

    override suspend fun fetchFeed(
        forceFetch: Boolean,
        page: Int,
        dataSource: FetchClipFeedAction
    ): OperationResult<ClipFeedResponse> {
        return when (val response = dataSource()) {
            is OperationResult.Failure -> response
            is OperationResult.Success -> response.value?.let {
                val newChecksum = it.checksum
                val oldChecksum = checksums[page]
                // Example: page 2 returns checksum x twice, and the second call without forceFetch
                // fails. A null checksum on a page never seen also matches the missing entry.
                if (!forceFetch && newChecksum == oldChecksum)
                    OperationResult.Failure(NetworkError("The clip feed has not been updated"))
                else {
                    this.checksums[page] = newChecksum
                    OperationResult.Success(it)
                }
            } ?: response
        }
    }
}
