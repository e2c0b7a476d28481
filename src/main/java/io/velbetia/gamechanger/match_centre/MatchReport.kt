/*
 * Fetches the news article that a match report link points to and stores it in the view model,
 * suspending the caller until the Retrofit callback answers.
 */
package io.velbetia.gamechanger.match_centre

import io.velbetia.gamechanger.models.BodyWrapper
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import java.net.MalformedURLException
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the article that the match report link names (by its path, the article's slug) into the
 * view model's matchReport.
 */
internal suspend fun loadMatchReport(matchReportUrl: String, viewModel: MatchCentreViewModel) {
    // A valid link yields only its path, leading slash included, as the slug; text that is not a
    // valid URL is passed on unchanged.
    val postSlug = try {
        URL(matchReportUrl).path
    } catch (e: MalformedURLException) {
        matchReportUrl
    }
    val news = suspendCoroutine<News?> { cont ->
        RetrofitApiManager.gamechangerApi.newsBySlug(postSlug = postSlug).enqueue(
            object : Callback<BodyWrapper<List<News>>> {
                override fun onResponse(call: Call<BodyWrapper<List<News>>>, response: Response<BodyWrapper<List<News>>>) {
                    // Only the first matching article is kept; an error status or an empty list
                    // gives null.
                    cont.resume(response.body()?.body?.firstOrNull())
                }

                override fun onFailure(call: Call<BodyWrapper<List<News>>>, t: Throwable) {
                    cont.resume(null)
                }
            }
        )
    }
    // A failed or empty lookup leaves any earlier report in place instead of clearing it.
    news?.let { viewModel.matchReport.value = it }
}
