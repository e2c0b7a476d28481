/*
 * Renders a home-screen widget that lists news stories read from a shared preferences DataStore.
 * provideGlance collects the store as Compose state, decodes the JSON list stored under
 * NEWS_LIST_KEY with Gson, reads the last-updated time and the loading flag, and downloads
 * thumbnails on the IO dispatcher, keyed by post id or slug. NewsListContent lays out a header
 * with a refresh button, then either a loading or empty placeholder or a lazy list with a footer.
 * Each row built by NewsItem re-encodes its story as JSON and hands it to NewsSelectAction when
 * tapped. This code only reads the store; writes to it trigger recomposition through
 * collectAsState.
 */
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
import io.velbetia.gamechanger.app_widgets.NEWS_IS_LOADING_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LAST_UPDATED_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_LIST_KEY
import io.velbetia.gamechanger.app_widgets.NEWS_MAX
import io.velbetia.gamechanger.app_widgets.widgetDataStore
import io.velbetia.gamechanger.models.news.News

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.components.CircleIconButton
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsListWidget : GlanceAppWidget() {

    /**
     * The composition inside provideContent stays subscribed to the DataStore flow, so later
     * writes to the store recompose the UI without provideGlance running again.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = MyWidgetTheme.colors(context)) {
                // Because the initial value is emptyPreferences, the first frame has no list, no
                // timestamp and isLoading false, so it shows "No news found" until the stored
                // values arrive.
                val preferences by context.widgetDataStore.data.collectAsState(
                    initial = emptyPreferences()
                )

                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic List<News> type at runtime. A
                // raw List type would make Gson build maps instead of News objects.
                val newsListType = object : TypeToken<List<News>>() {}.type
                // If NEWS_LIST_KEY is absent, Gson returns null for the null string, so newsItems
                // is null and the empty state is shown.
                val newsItems: List<News>? = gson.fromJson(
                    preferences[NEWS_LIST_KEY],
                    newsListType
                )

                val lastUpdated = preferences[NEWS_LAST_UPDATED_KEY]
                // A missing flag counts as not loading.
                val isLoading = preferences[NEWS_IS_LOADING_KEY] ?: false

                // Load thumbnails
                val thumbnails by produceState(
                    initialValue = emptyMap<String, Bitmap>(),
                    newsItems
                ) {
                    // produceState restarts this block whenever newsItems changes by equals.
                    // Bitmaps collect in a local map and are published once at the end, so no
                    // thumbnail shows until every download has finished.
                    val thumbs = mutableMapOf<String, Bitmap>()
                    // Only the first NEWS_MAX stories get thumbnails. Later rows in the list
                    // always show the placeholder block.
                    newsItems?.take(NEWS_MAX)?.forEach { news ->
                        val id = news.postID ?: news.postSlug ?: ""
                        // Stories with neither postID nor postSlug get the empty id and are
                        // skipped. A repeated id is fetched once, so two stories sharing a slug
                        // and lacking a postID both show the first story's bitmap.
                        if (id.isNotEmpty() && !thumbs.containsKey(id)) {
                            // A missing key or a failed download adds no entry, so the lookup
                            // misses and the row shows the placeholder.
                            fetchThumbnail(context, news)?.let { thumbs[id] = it }
                        }
                    }
                    // The map is published in a single assignment after the loop, which recomposes
                    // the widget once rather than once per image.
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

    /**
     * Prefers the listing image key over the main image key. Returns null when neither key exists
     * or the download throws.
     */
    private suspend fun fetchThumbnail(context: Context, news: News): Bitmap? {
        return withContext(Dispatchers.IO) {
            val key = news.listingImageData?.key ?: news.imageData?.key ?: return@withContext null
            // For example, key "abc" yields IMAGE_HANDLER_URL followed by "/320x180/abc", a fixed
            // 320x180 rendition.
            val url = "${GcApiUrlsJvm.IMAGE_HANDLER_URL}/320x180/$key"
            // submit().get() blocks the calling thread until the bitmap is decoded, which is why
            // this runs inside withContext(Dispatchers.IO).
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get()
            } catch (e: Exception) {
                // Any exception gives null, so one bad image does not stop the remaining downloads
                // in the produceState loop.
                null
            }
        }
    }
}

/**
 * This function is pure layout built from its four inputs. All loading happens in provideGlance.
 */
@Composable
private fun NewsListContent(
    newsItems: List<News>?,
    thumbnails: Map<String, Bitmap>,
    lastUpdated: Long?,
    isLoading: Boolean
) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(GlanceTheme.colors.background)
            .padding(8.dp)
    ) {
        // Header
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                provider = ImageProvider(R.drawable.club_crest_vector),
                contentDescription = "Crest",
                modifier = GlanceModifier.size(40.dp)
            )

            // The weighted spacer pushes the refresh button to the right edge of the header.
            Spacer(modifier = GlanceModifier.defaultWeight())

            // The button is hidden while isLoading is true, so it cannot be tapped again until the
            // flag clears.
            if (!isLoading) {
                CircleIconButton(
                    imageProvider = ImageProvider(R.drawable.ic_refresh),
                    contentDescription = "Refresh",
                    onClick = actionRunCallback<RefreshNewsAction>(actionParametersOf()),
                    backgroundColor = null,
                    contentColor = GlanceTheme.colors.onBackground
                )
            }
        }

        // A null list and an empty list both take this branch. It has no footer, and the spinner
        // shows only while loading; otherwise the message shows.
        if (newsItems.isNullOrEmpty()) {
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .defaultWeight(),
                contentAlignment = Alignment.Center
            ) {
                if (isLoading) {
                    CircularProgressIndicator(
                        color = GlanceTheme.colors.onBackground
                    )
                } else {
                    Text(
                        text = "No news found",
                        style = TextStyle(color = GlanceTheme.colors.onBackground)
                    )
                }
            }
        } else {
            // defaultWeight gives the list the height left between the header and the footer, so
            // the footer stays on screen however many items there are.
            LazyColumn(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
            ) {
                // Thumbnails are looked up by the same id the map is keyed by (postID, else
                // postSlug). A miss gives null and falls back to the placeholder block.
                items(newsItems) { newsItem ->
                    val bitmap = thumbnails[newsItem.postID ?: newsItem.postSlug ?: ""]
                    NewsItem(news = newsItem, bitmap = bitmap)
                }
            }

            // Footer
            val timeStr = if (lastUpdated != null) {
                // Epoch milliseconds are formatted in the default locale and time zone, for
                // example "05 Mar 14:30". A missing timestamp shows "--:--".
                SimpleDateFormat("dd MMM HH:mm", Locale.getDefault()).format(Date(lastUpdated))
            } else "--:--"
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = "Last updated: $timeStr",
                    style = TextStyle(
                        color = GlanceTheme.colors.onBackground,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}

/**
 * Each card is 84dp tall. The tap passes the whole story as a JSON string under
 * NewsSelectAction.newsData, because action parameters carry simple values, and NewsSelectAction
 * decodes it back into a News object.
 */
@Composable
private fun NewsItem(news: News, bitmap: Bitmap?) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(84.dp)
            .background(GlanceTheme.colors.surface)
            .cornerRadius(12.dp)
            .clickable(
                actionRunCallback<NewsSelectAction>(
                    actionParametersOf(
                        NewsSelectAction.newsData to Gson().toJson(news)
                    )
                )
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image Part
        if (bitmap != null) {
            Image(
                provider = ImageProvider(bitmap),
                contentDescription = null,
                modifier = GlanceModifier
                    .width(100.dp)
                    .fillMaxHeight()
                    .cornerRadius(12.dp),
                contentScale = ContentScale.Crop
            )
        } else {
            // The placeholder matches the image's width and height, so text lines up the same
            // whether or not a thumbnail loaded.
            Box(
                modifier = GlanceModifier
                    .width(100.dp)
                    .fillMaxHeight()
                    .background(GlanceTheme.colors.secondaryContainer)
                    .cornerRadius(12.dp),
                contentAlignment = Alignment.Center
            ) {
            }
        }

        Spacer(modifier = GlanceModifier.width(12.dp))

        // Text Part
        Column(
            modifier = GlanceModifier
                .defaultWeight()
                .padding(vertical = 8.dp)
        ) {
            // newsCategory is preferred over postCategoryName. If both are null the category line
            // is empty but still takes space.
            val category = news.newsCategory ?: news.postCategoryName ?: ""
            Text(
                text = category,
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The fixed 36dp box fits two 14sp lines, so the time line sits in the same place for
            // one-line and two-line titles.
            Box(
                modifier = GlanceModifier.height(36.dp)
            ) {
                Text(
                    text = news.postTitle ?: "",
                    style = TextStyle(
                        color = GlanceTheme.colors.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 2
                )
            }

            Text(
                text = DateUtil.timeSince(news.publishedDateTime),
                style = TextStyle(
                    color = GlanceTheme.colors.onSurfaceVariant,
                    fontSize = 10.sp
                )
            )
        }

        Spacer(modifier = GlanceModifier.width(8.dp))
    }
}
