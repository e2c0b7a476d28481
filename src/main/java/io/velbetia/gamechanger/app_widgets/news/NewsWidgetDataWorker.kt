/*
 * Fetches the newest news page in the background, saves it as JSON in the widget preferences
 * store, and redraws both news widgets. The loading flag is set true before the fetch and cleared
 * on both success and failure, so the widgets can show loading state meanwhile. Any exception
 * makes WorkManager retry the work.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import io.velbetia.gamechanger.app_widgets.NEWS_IS_LOADING_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LAST_UPDATED_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LIST_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_MAX
import io.velbetia.gamechanger.app_widgets.widgetDataStore
import io.velbetia.gamechanger.data.repository.NewsRepository

class NewsWidgetDataWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    val TAG = this::class.simpleName

    override suspend fun doWork(): Result {
        Log.d(TAG, "doWork: ")

        context.widgetDataStore.edit {
            it[NEWS_IS_LOADING_KEY] = true
        }

        return try {
            val repository = NewsRepository()

            // Asks for page "1" holding NEWS_MAX items, newest first by publication time.
            val result = repository.getNews(
                "1",
                NEWS_MAX.toString(),
                "",
                "publishedDateTime:desc"
            )

            Log.d(TAG, "doWork result: ${Gson().toJson(result)}")
            // If the response has no data, an empty list is saved, which replaces any earlier
            // stored news.
            val newsList = result.data?.data?.map { it.attributes }
                ?: emptyList()

            val json = Gson().toJson(newsList)
            // A single edit writes the list, the timestamp and the cleared flag together.
            context.widgetDataStore.edit {
                it[NEWS_LIST_KEY] = json
                it[NEWS_LAST_UPDATED_KEY] = System.currentTimeMillis()
                it[NEWS_IS_LOADING_KEY] = false
            }

            // Widgets are redrawn only after the store write, so they read the new data.
            NewsListWidget().updateAll(context)
            SingleNewsWidget().updateAll(context)
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching news for widget", e)
            context.widgetDataStore.edit {
                it[NEWS_IS_LOADING_KEY] = false
            }
            Result.retry()
        }
    }

}
