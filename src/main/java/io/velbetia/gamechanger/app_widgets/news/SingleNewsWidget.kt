package io.velbetia.gamechanger.app_widgets.news

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.app_widgets.MyWidgetTheme
import io.velbetia.gamechanger.app_widgets.getWidgetDataStore
import io.velbetia.gamechanger.app_widgets.NEWS_IS_LOADING_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LAST_UPDATED_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LIST_KEY
import io.velbetia.gamechanger.models.news.News

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleNewsWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = MyWidgetTheme.colors(context)) {
                // Until the store emits, this is empty, so the first frame shows no article and
                // not loading.
                val preferences by getWidgetDataStore(context).data.collectAsState(
                    initial = emptyPreferences(),
                )

                val newsJson = preferences[NEWS_LIST_KEY]
                val newsList = newsJson?.let {
                    Gson().fromJson<List<News>>(
                        it,
                        object : TypeToken<List<News>>() {}.type
                    )
                }
                val lastUpdated = preferences[NEWS_LAST_UPDATED_KEY]
                // A missing flag counts as not loading.
                val isLoading = preferences[NEWS_IS_LOADING_KEY] ?: false
                // A missing JSON value and an empty list both leave this null.
                val firstArticle = newsList?.firstOrNull()

                // Loads the first article's image in the background and recomposes once it arrives
                val bitmap = produceState<Bitmap?>(initialValue = null, firstArticle) {
                    value = firstArticle?.let { fetchImage(context, it) }
                }

                SingleNewsContent(
                    article = firstArticle,
                    bitmap = bitmap.value,
                    lastUpdated = lastUpdated,
                    isLoading = isLoading,
                )
            }
        }
    }

    suspend fun fetchImage(context: Context, news: News): Bitmap? =
        withContext(Dispatchers.IO) {
            // Prefers imageData over listingImageData; with neither key there is no request and
            // the result is null.
            val key = news.imageData?.key ?: news.listingImageData?.key ?: return@withContext null
            // Always requests the 640x360 size, e.g. key "abc" becomes IMAGE_HANDLER_URL +
            // "/640x360/abc".
            val imageUrl = "${GcApiUrlsJvm.IMAGE_HANDLER_URL}/640x360/$key"
            try {
                // submit().get() blocks until the load finishes, which is why this runs on
                // Dispatchers.IO; any failure yields null, so the widget renders without an image.
                Glide.with(context).asBitmap().load(imageUrl).submit().get()
            } catch (e: Exception) {
                null
            }
        }
}
