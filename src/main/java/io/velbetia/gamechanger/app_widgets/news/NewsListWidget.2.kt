package io.velbetia.gamechanger.app_widgets.news

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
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
import androidx.glance.layout.defaultWeight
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
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.DateUtil
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

            // The weighted spacer pushes the refresh button to the far end of the header.
            Spacer(modifier = GlanceModifier.defaultWeight())

            // The refresh button is hidden while loading, so a second refresh cannot be started
            // mid-load.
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

        if (newsItems.isNullOrEmpty()) {
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .defaultWeight(),
                contentAlignment = Alignment.Center
            ) {
                // This branch is reached only with no items. If items exist while loading, the
                // list stays visible and no spinner is shown.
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
            // defaultWeight lets the list take only the height left after the header and footer,
            // so the footer is not pushed off the widget.
            LazyColumn(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
            ) {
                // Thumbnails are looked up by the item's getBestImageUrl(), so the map must be
                // keyed the same way. A miss gives null and falls back to the placeholder block.
                items(newsItems) { newsItem ->
                    val bitmap = thumbnails[newsItem.getBestImageUrl()]
                    NewsItem(news = newsItem, bitmap = bitmap)
                }
            }

            // Footer
            val timeStr = if (lastUpdated != null) {
                // Uses the device locale for the month name. A null timestamp shows "--:--"
                // instead.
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
            // The empty block keeps the same 100dp width as a loaded image, so titles stay aligned
            // whether or not a thumbnail arrived.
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
            // Falls back from newsCategory to postCategoryName, then to an empty label.
            val category = news.newsCategory ?: news.postCategoryName ?: ""
            Text(
                text = category,
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // A fixed 36dp height holds up to two 14sp title lines, keeping every row the same
            // height whether the title takes one line or two.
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
