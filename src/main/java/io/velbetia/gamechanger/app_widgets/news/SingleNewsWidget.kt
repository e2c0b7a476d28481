/*
 * Shows the first article of a news list, stored as JSON in the widget's preferences DataStore, as
 * a home-screen widget. provideGlance collects the DataStore and decodes the list with Gson. It
 * also reads the loading flag and the last-updated timestamp, fetches the first article's image
 * off the main thread through Glide, and passes everything to SingleNewsContent. The layout has a
 * header whose refresh button runs RefreshNewsAction and is hidden while loading. Below it is
 * either a spinner or empty message, or a clickable card with a footer; the card hands the
 * article, re-serialized to JSON, to NewsSelectAction.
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

class SingleNewsWidget : GlanceAppWidget() {

    /**
     * Everything shown is derived from DataStore state inside provideContent, so each new
     * DataStore emission recomposes the widget with fresh values.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = MyWidgetTheme.colors(context)) {
                // The initial empty preferences mean the first composition sees no keys: newsList
                // is null and isLoading is false, so "No news found" appears until the DataStore
                // emits its stored data.
                val preferences by context.widgetDataStore.data.collectAsState(
                    initial = emptyPreferences(),
                )

                val newsJson = preferences[NEWS_LIST_KEY]
                val newsList = newsJson?.let {
                    // The anonymous TypeToken subclass keeps the generic List<News> type at
                    // runtime, which Gson needs to build News elements rather than untyped maps.
                    Gson().fromJson<List<News>>(
                        it,
                        object : TypeToken<List<News>>() {}.type
                    )
                }
                val lastUpdated = preferences[NEWS_LAST_UPDATED_KEY]
                // A missing key counts as not loading, so the refresh button is shown.
                val isLoading = preferences[NEWS_IS_LOADING_KEY] ?: false
                // An empty list also gives null here, which renders exactly like having no stored
                // news.
                val firstArticle = newsList?.firstOrNull()

                // Loads the first article's image in the background and recomposes once it arrives
                val bitmap = produceState<Bitmap?>(initialValue = null, firstArticle) {
                    // The producer is keyed on firstArticle, so a different first article starts a
                    // new fetch; a null article yields a null bitmap and the placeholder.
                    value = firstArticle?.let { fetchImage(context, it) }
                }

                SingleNewsContent(
                    news = firstArticle,
                    image = bitmap.value,
                    lastUpdated = lastUpdated,
                    isLoading = isLoading,
                )
            }
        }
    }

    /**
     * The key comes from imageData first and falls back to listingImageData; with neither, no
     * request is made. Glide's submit().get() blocks until the bitmap is ready, which is why this
     * runs on Dispatchers.IO. Any exception, such as a network or decode failure, becomes null, so
     * callers only see a bitmap or nothing.
     */
    suspend fun fetchImage(context: Context, news: News): Bitmap? =
        withContext(Dispatchers.IO) {
            val key = news.imageData?.key ?: news.listingImageData?.key ?: return@withContext null
            // For a key "k1" the URL is IMAGE_HANDLER_URL followed by "/640x360/k1", asking the
            // image handler for that fixed size.
            val imageUrl = "${GcApiUrlsJvm.IMAGE_HANDLER_URL}/640x360/$key"
            try {
                Glide.with(context).asBitmap().load(imageUrl).submit().get()
            } catch (e: Exception) {
                null
            }
        }
}

/**
 * Holds no state of its own: every visible value comes from the four parameters, so the same
 * inputs always render the same widget.
 */
@Composable
internal fun SingleNewsContent(
    news: News?,
    image: Bitmap?,
    lastUpdated: Long?,
    isLoading: Boolean
) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(GlanceTheme.colors.background)
            .padding(8.dp)
    ) {
        // 1. Header (Logo + Refresh)
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                provider = ImageProvider(R.drawable.club_crest_vector),
                contentDescription = "Crest",
                modifier = GlanceModifier.size(32.dp)
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            // While isLoading is true the button is removed entirely, leaving only the crest in
            // the header.
            if (!isLoading) {
                CircleIconButton(
                    imageProvider = ImageProvider(R.drawable.ic_refresh),
                    contentDescription = "Refresh",
                    onClick = actionRunCallback<RefreshNewsAction>(),
                    backgroundColor = null,
                    contentColor = GlanceTheme.colors.onBackground
                )
            }
        }

        // With no article, the area below the header shows a spinner while loading, or otherwise
        // the "No news found" text. With an article, the whole card is clickable and sends the
        // full article as JSON under NewsSelectAction.newsData.
        if (news == null) {
            Box(
                modifier = GlanceModifier.fillMaxSize().defaultWeight(),
                contentAlignment = Alignment.Center
            ) {
                if (isLoading) {
                    CircularProgressIndicator(color = GlanceTheme.colors.onBackground)
                } else {
                    Text("No news found", style = TextStyle(color = GlanceTheme.colors.onBackground))
                }
            }
        } else {
            // 2. News Card
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
                    .background(GlanceTheme.colors.surface)
                    .cornerRadius(12.dp)
                    .clickable(actionRunCallback<NewsSelectAction>(
                        actionParametersOf(NewsSelectAction.newsData to Gson().toJson(news))
                    )),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Image Placeholder/Loader
                val imageWidth = 160.dp
                // The image is null both while the fetch is pending and after it fails. In either
                // case a placeholder box with the same 160dp width takes its place, so the text
                // column does not shift when the picture arrives.
                if (image != null) {
                    Image(
                        provider = ImageProvider(image),
                        contentDescription = null,
                        modifier = GlanceModifier
                            .width(imageWidth)
                            .fillMaxHeight()
                            .cornerRadius(12.dp),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        modifier = GlanceModifier
                            .width(imageWidth)
                            .fillMaxHeight()
                            .background(GlanceTheme.colors.secondaryContainer)
                            .cornerRadius(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                         Text("News", style = TextStyle(color = GlanceTheme.colors.onSecondaryContainer))
                    }
                }

                Spacer(modifier = GlanceModifier.width(12.dp))

                // News Text Details
                Column(modifier = GlanceModifier.defaultWeight().padding(vertical = 8.dp)) {
                    // Prefers newsCategory, then postCategoryName, and shows an empty line when
                    // both are null.
                    Text(
                        text = news.newsCategory ?: news.postCategoryName ?: "",
                        style = TextStyle(
                            color = GlanceTheme.colors.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The fixed 68dp height, together with maxLines = 3, keeps the time-since line
                    // at the same position whether the title is one line or three.
                    Box(modifier = GlanceModifier.height(68.dp)) {
                        Text(
                            text = news.postTitle ?: "",
                            style = TextStyle(
                                color = GlanceTheme.colors.onSurface,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            ),
                            maxLines = 3
                        )
                    }
                    Text(
                        text = DateUtil.timeSince(news.publishedDateTime),
                        style = TextStyle(
                            color = GlanceTheme.colors.onSurfaceVariant,
                            fontSize = 14.sp
                        )
                    )
                }
                Spacer(modifier = GlanceModifier.width(8.dp))
            }

            // 3. Footer (Last Updated)
            val lastUpdatedStr = lastUpdated?.let {
                // The timestamp is read as epoch milliseconds and shown as day, short month and
                // 24-hour time in the device locale. A null timestamp shows "--:--". The footer is
                // only drawn when an article exists.
                SimpleDateFormat("dd MMM HH:mm", Locale.getDefault()).format(Date(it))
            } ?: "--:--"
            Box(
                modifier = GlanceModifier.fillMaxWidth().padding(top = 4.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = "Last updated: $lastUpdatedStr",
                    style = TextStyle(
                        color = GlanceTheme.colors.onBackground,
                        fontSize = 9.sp
                    )
                )
            }
        }
    }
}
