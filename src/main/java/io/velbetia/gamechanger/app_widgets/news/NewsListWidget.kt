package io.velbetia.gamechanger.app_widgets.news

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.datastore.preferences.core.PreferencesFactory
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.app_widgets.MyWidgetTheme
import io.velbetia.gamechanger.app_widgets.NEWS_IS_LOADING_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LAST_UPDATED_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LIST_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_MAX
import io.velbetia.gamechanger.app_widgets.widgetDataStore
import io.velbetia.gamechanger.models.news.News

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsListWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = MyWidgetTheme.colors(context)) {
                // Starting from empty preferences lets the widget compose before DataStore emits,
                // and every key reads null until then.
                val preferences by context.widgetDataStore.data.collectAsState(
                    initial = PreferencesFactory.createEmpty()
                )

                val gson = Gson()
                val newsListType = object : TypeToken<List<News>>() {}.type
                // Gson returns null for a null string, so newsItems stays null until a list has
                // been stored.
                val newsItems: List<News>? = gson.fromJson(
                    preferences[NEWS_LIST_KEY],
                    newsListType
                )

                val lastUpdated = preferences[NEWS_LAST_UPDATED_KEY]
                val isLoading = preferences[NEWS_IS_LOADING_KEY] ?: false

                // Load thumbnails
                val thumbnails by produceState(
                    initialValue = emptyMap<String, Bitmap>(),
                    newsItems
                ) {
                    // This reruns whenever newsItems changes, and the map is published whole only
                    // after every fetch has finished.
                    val thumbs = mutableMapOf<String, Bitmap>()
                    // Only the first NEWS_MAX items are fetched. Items lacking both postID and
                    // postSlug get no thumbnail, and a repeated id is fetched once.
                    newsItems?.take(NEWS_MAX)?.forEach { news ->
                        val id = news.postID ?: news.postSlug ?: ""
                        if (id.isNotEmpty() && !thumbs.containsKey(id)) {
                            fetchThumbnail(context, news)?.let { thumbs[id] = it }
                        }
                    }
                    value = thumbs
                }

                NewsListContent(
                    newsItems = newsItems,
                    thumbnails = thumbnails,
                    lastUpdated = lastUpdated,
                    isLoading = isLoading
                )
            }
        }
    }

    private suspend fun fetchThumbnail(context: Context, news: News): Bitmap? {
        return withContext(Dispatchers.IO) {
            // The listing image is preferred over the main image, and with neither no request is
            // made.
            val key = news.listingImageData?.key ?: news.imageData?.key ?: return@withContext null
            val url = "${GcApiUrlsJvm.IMAGE_HANDLER_URL}/320x180/$key"
            try {
                // get() blocks until the bitmap is decoded, hence the IO dispatcher. Any failure
                // leaves that item without a thumbnail.
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }
        }
    }
}
