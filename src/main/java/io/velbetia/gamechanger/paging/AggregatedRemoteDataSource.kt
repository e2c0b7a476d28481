/*
 * Builds the paged aggregated feed as LiveData. The Pager calls its factory for a new
 * AggregatedListPagingSource over the API and the given featured news each time it needs a source.
 */
package io.velbetia.gamechanger.paging

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.retrofit.interfaces.GamechangerApi
import unnamed.AggregatedListPagingSource

class AggregatedRemoteDataSource(
    private val aggregatedDataService: GamechangerApi,
) {

    private val TAG: String = "NewsRemoteDataSource"
    /**
     * Returns the LiveData at once; pages load only after it is observed.
     */
    suspend fun getFeed(featuredNewsList: List<News>): LiveData<PagingData<Any>> {
        // With pageSize 1, the first load asks for 3 items, because the default initial load is
        // three pages, and each later load asks for 1.
        return Pager(
            config = PagingConfig(pageSize = 1, enablePlaceholders = true),
            pagingSourceFactory = { AggregatedListPagingSource(aggregatedDataService, featuredNewsList) }
        ).liveData
    }

}
