/*
 * Fetches a page of news through the Retrofit API and turns its asynchronous callback into a
 * suspend result. getNews reads the saved news categories from StorageUtil and builds an exclusion
 * filter from the ones not flagged in-app. It merges that filter with the caller's query, enqueues
 * the call and resumes the coroutine from whichever callback Retrofit invokes, with
 * Resource.Success or Resource.Error.
 */
package io.velbetia.gamechanger.data.repository

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.viewmodels.NewsViewModel.NewsListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NewsRepository {
    private val TAG: String = this.javaClass.simpleName



    suspend fun getNews(pageNumber: String, pageSize: String, query: String, sort: String?): Resource<NewsListResponse> {
        return suspendCoroutine { continuation ->
            val context = GamechangerApplication.appContext
            val storageUtil = StorageUtil.getInstance(context)

            val userSelectedCategories = storageUtil.getSavedNewsCategories()
            // With no sort given, results come newest first by publishedDateTime.
            val sortParam = sort ?: "publishedDateTime:desc"

            // Each category not flagged isInApp becomes a NOT clause. For example, IDs 4 and 9
            // give NOT postCategory:"4" AND NOT postCategory:"9", and an empty list gives an empty
            // string.
            val removeInAppCategories = userSelectedCategories
                .filterNot { it.isInApp }
                .joinToString(" AND ") { category -> "NOT postCategory:\"${category.newsCategoryID}\"" }

            // An empty query sends only the exclusions. A non-empty query is ANDed with them
            // inside parentheses, so the exclusions apply to the whole query.
            val completeQuery =  if (query.isEmpty()) {
                removeInAppCategories
            } else {
                if (removeInAppCategories.isNotEmpty()) {
                    "($query AND ($removeInAppCategories))"
                } else {
                    query
                }
            }

            // The first parameter of getNewsList keeps its default value
            val call = RetrofitApiManager.gamechangerApi.getNewsList(
                pageNumber = pageNumber,
                pageSize = pageSize,
                q = completeQuery,
                sort = sortParam
            )

            call.enqueue(object : Callback<NewsListResponse> {
                override fun onResponse(call: Call<NewsListResponse>, response: Response<NewsListResponse>) {
                    val body: NewsListResponse? = response.body()

                    // Retrofit leaves the body null for non-2xx statuses, so those become an Error
                    // carrying the HTTP status message.
                    if (body != null) {
                        continuation.resume(Resource.Success(body))
                    } else {
                        continuation.resume(Resource.Error(response.message(), null))
                    }
                }

                override fun onFailure(call: Call<NewsListResponse>, error: Throwable) {
                    Log.e(TAG, "getPlayerNews(): On error:: " + error.message)
                    continuation.resume(Resource.Error(error.message, null))
                }

            })
        }
    }
}
