package io.velbetia.gamechanger.versions.av.data

import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.viewmodels.NewsViewModel.NewsListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Searches the news API (NEWS_API_SEARCH) outside a view model: related articles, player
 * articles and the news widgets.
 */
class NewsDataService {

    /** One search hit: the item id, the article's post id and the article. */
    data class SearchResult(val id: String?, val postID: String?, val news: News)

    companion object {
        private const val TAG = "NewsDataService"

        /**
         * Asks for page pageNumber of pageSize articles matching queryString, sorted by sort. The
         * call is abandoned after timeoutMs. onSuccess gets the hits, or null when the response
         * has no body; onFailure, if given, gets the failed call and its error.
         */
        @JvmStatic
        fun newsApiSearch(
            pageNumber: Int,
            pageSize: Int,
            queryString: String,
            sort: String = "publishedDateTime:desc",
            timeoutMs: Int = 5000,
            onFailure: ((Call<NewsListResponse>, Throwable) -> Unit)? = null,
            onSuccess: (List<SearchResult>?) -> Unit
        ) {
            val call = RetrofitApiManager.gamechangerApi.getNewsList(
                pageNumber = pageNumber.toString(),
                pageSize = pageSize.toString(),
                q = queryString,
                sort = sort
            )
            call.timeout().timeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            call.enqueue(object : Callback<NewsListResponse> {
                override fun onResponse(call: Call<NewsListResponse>, response: Response<NewsListResponse>) {
                    val body = response.body()
                    onSuccess(body?.data?.mapNotNull { item ->
                        item.attributes?.let { SearchResult(item.id, it.postID, it) }
                    })
                }

                override fun onFailure(call: Call<NewsListResponse>, t: Throwable) {
                    Log.e(TAG, "newsApiSearch: ${t.message}")
                    onFailure?.invoke(call, t)
                }
            })
        }

        /** The articles of the hits, in order. */
        @JvmStatic
        fun toNewsList(items: List<SearchResult>): List<News> = items.map { it.news }
    }
}
