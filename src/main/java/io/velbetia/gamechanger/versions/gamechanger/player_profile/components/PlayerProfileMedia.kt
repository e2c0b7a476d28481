/*
 * Renders a player's media as a column of up to three horizontally scrolling carousels. Gallery
 * images come from the player object, news from NewsViewModel's LiveData, and videos from
 * Videos2ViewModel's search results. Each section is shown only when its list is non-empty, after
 * a spacer, a label and another spacer. News and video cards share the same card layout and the
 * CategoryDateRow footer. Taps leave the screen: news opens NativeNewsActivity, videos go to the
 * provider held by Videos2Manager, and gallery images open GalleryActivity at the tapped index,
 * while fading arrows step the gallery one item at a time.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.livedata.observeAsState
import coil3.compose.AsyncImage
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryActivity
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.spResource
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Section order is fixed as gallery, news, then video, and the component recomposes whenever
 * either observed LiveData emits.
 */
@Composable
fun PlayerProfileMedia(
    player: Player,
    videosViewModel: Videos2ViewModel,
    newsViewModel: NewsViewModel
) {
    // observeAsState yields null until the LiveData has a value, so both lists start out empty and
    // their sections stay hidden until data arrives.
    val searchResponse by videosViewModel.searchResults.observeAsState()
    val newsState by newsViewModel.news.observeAsState()

    // A response whose data is null is treated like no response at all.
    val videoItems = searchResponse?.data ?: emptyList()
    val newsItems = newsState ?: emptyList()

    // Captured once here and handed to both lists so their click handlers, which run outside
    // composition, can reach it and try to cast it to an Activity.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Gallery Section
        val imageData = player.playerProfileData?.gallery
        // Covers both a missing gallery and an empty one; ImageGalleryRow separately returns early
        // on null.
        if (!imageData.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            MediaSectionLabel(
                text = stringResource(R.string.gallery),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding))
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            ImageGalleryRow(player.playerProfileData?.gallery)
        }

        // News Section
        if (newsItems.isNotEmpty()) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            MediaSectionLabel(
                text = stringResource(R.string.title_news),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding))
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            NewsList(context = context, newsItems = newsItems)
        }

        // Video Section
        if (videoItems.isNotEmpty()) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            MediaSectionLabel(
                text = stringResource(R.string.video),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding))
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            VideoList(context = context, videoItems = videoItems)
        }

        // This trailing spacer is emitted even when every section is hidden, so an empty profile
        // still takes up one padding of height.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
    }
}

@Composable
fun MediaSectionLabel(text: String, modifier: Modifier = Modifier) {
    // A boolean resource decides the casing, so resource qualifiers can switch headers to
    // uppercase without code changes; Kotlin's uppercase() ignores the device locale.
    val allCaps = booleanResource(R.bool.list_header_allcaps)
    Text(
        text = if (allCaps) text.uppercase() else text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = spResource(R.dimen.font_size_24),
        fontFamily = rememberFlavorFontFamily(R.string.content_widget_title_font)
    )
}

@Composable
fun NewsList(context: Context, newsItems: List<News>) {
    // The state is remembered per list so the scroll position survives recomposition, and the snap
    // behaviour needs this same state to know where items sit.
    val listState = rememberLazyListState()
    val snappingLayout = rememberSnapFlingBehavior(lazyListState = listState)

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.standard_padding)),
        flingBehavior = snappingLayout
    ) {
        // No key is given, so items are identified by position and a reordered list is treated as
        // changed content at each index.
        itemsIndexed(newsItems) { _, item ->
            NewsCard(item = item, onClick = { newsOnClick(context, item) })
        }
    }
}

@Composable
fun VideoList(context: Context, videoItems: List<Videos2Data>) {
    val listState = rememberLazyListState()
    val snappingLayout = rememberSnapFlingBehavior(lazyListState = listState)

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.standard_padding)),
        flingBehavior = snappingLayout
    ) {
        // The full list is passed along with the tapped item, so the provider receives the whole
        // row rather than a single video.
        itemsIndexed(videoItems) { _, item ->
            VideosCard(item = item, onClick = { videoOnClick(context, item, videoItems) })
        }
    }
}

private fun videoOnClick(
    context: Context,
    item: Videos2Data,
    videoItems: List<Videos2Data>
) {
    // as? gives null when the context is not an Activity, and that null is passed to
    // onVideoClicked unchanged.
    val activity = context as? Activity
    val videos2Manager = Videos2Manager.getInstance(context)
    val videos2Provider = videos2Manager.videosProvider

    videos2Provider.onVideoClicked(activity, item, videoItems)
}

@Composable
private fun VideosCard(item: Videos2Data, onClick: () -> Unit) {
    val context = LocalContext.current

    // Constraints based on dimens/layouts
    val cardWidth = dimensionResource(R.dimen.carousel_item_width)
    val cardRadius = dimensionResource(R.dimen.card_radius)
    val padding = dimensionResource(R.dimen.standard_padding)
    // These are plain integers in pixels, not dp, and are passed as-is to getImageUrl to request a
    // thumbnail of that size.
    val imageWidth = context.resources.getInteger(R.integer.videos2_browse_item_viewholder_image_width_px)
    val imageHeight = context.resources.getInteger(R.integer.videos2_browse_item_viewholder_image_height_px)

    Column(
        modifier = Modifier
            .width(cardWidth)
            .clip(RoundedCornerShape(cardRadius))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .clickable(onClick = onClick)
    ) {
        // No contentScale is set, so the default Fit is used and any letterbox area shows the
        // primary-colour background of the fixed 16:9 box.
        AsyncImage(
            model = item.getImageUrl(imageWidth, imageHeight),
            contentDescription = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(MaterialTheme.colorScheme.primary),
        )

        Column(
            modifier = Modifier.padding(padding)
        ) {
            // softWrap = false keeps the title on one line that ends in an ellipsis, while
            // minLines = 2 still reserves two lines of height so every card in the row lines up.
            Text(
                text = item.title ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(padding))

            // Category and date may each be null; the footer row handles every combination.
            CategoryDateRow(item.category, item.getFormattedDate(context))
        }
    }
}

@Composable
private fun CategoryDateRow(category: String?, date: String?) {
    // Example: category "Match" with date "2h" shows "Match  |  2h"; with only one present, just
    // that text shows; with neither, the row is empty.
    Row(verticalAlignment = Alignment.CenterVertically) {
        category?.let {
            Text(text = it, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        }

        // The separator needs both values, so it never dangles next to a single entry.
        if (category != null && date != null) {
            Text(text = "  |  ", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
        }

        date?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * When the context is not an Activity, the safe calls below skip both the launch and the
 * transition, so a tap does nothing.
 */
private fun newsOnClick(context: Context, item: News) {
    val activity = context as? Activity
    val newsIntent = Intent(activity, NativeNewsActivity::class.java)
    val bundle = Bundle()
    // The key "NEWS_ITEM" is the name the receiving activity must read; putSerializable accepts
    // the item only because News is Serializable.
    bundle.putSerializable("NEWS_ITEM", item)
    newsIntent.putExtras(bundle)
    activity?.startActivity(newsIntent)
    // Called right after startActivity so the slide-in and slide-out animations apply to this
    // transition.
    activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
}

@Composable
private fun NewsCard(
    item: News,
    onClick: () -> Unit
) {
    val cardWidth = dimensionResource(R.dimen.carousel_item_width)
    val cardRadius = dimensionResource(R.dimen.card_radius)
    val padding = dimensionResource(R.dimen.standard_padding)
    // The listing image key wins over the main image key, and an empty key counts as missing so
    // the next source is tried.
    val imageKey = item.listingImageData?.key?.takeIf { it.isNotEmpty() }
        ?: item.imageData?.key?.takeIf { it.isNotEmpty() }
var imageUrl: String? = null
if (imageKey != null) {
    // Example: key "abc" gives IMAGE_HANDLER_URL + "/320x180/abc", a size segment fixed at 320x180
    // whatever the card width.
    imageUrl = GcApiUrls.IMAGE_HANDLER_URL + "/320x180/" + imageKey
} else if (item.featuredImageId != null) {
    // Example: featuredImageId 42 gives IMAGE_HANDLER_URL + "42.jpg". With no key and no id,
    // imageUrl stays null and only the primary background is drawn.
    imageUrl = GcApiUrls.IMAGE_HANDLER_URL + item.featuredImageId + ".jpg"
}

    val title = item.postTitle ?: ""
    val resources = LocalResources.current
    val category = item.newsCategory
    // The string resource acts only as a switch: any value containing "elapsed" selects relative
    // time, and every other value selects DateUtil's formatted date.
    val dateFormat = resources.getString(R.string.news_date_format)
val date = if (dateFormat.contains("elapsed")) {
    DateUtil.getTimeElapsed(item.publishedDateTime)
} else {
    DateUtil.formatNewsDate(item.publishedDateTime)
}

    Column(
        modifier = Modifier
            .width(cardWidth)
            .clip(RoundedCornerShape(cardRadius))
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .clickable(onClick = onClick)
    ) {
        // Unlike the video card, Crop fills the whole 16:9 box, so every news thumbnail covers the
        // area even when its source ratio differs.
        AsyncImage(
            model = imageUrl,
            contentDescription = item.postTitle,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(MaterialTheme.colorScheme.primary),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(padding)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(padding))

            CategoryDateRow(category, date)
        }
    }
}

@Composable
fun ImageGalleryRow(images: List<ImageData>?, modifier: Modifier = Modifier) {
    // A null list composes nothing; an empty list still builds the row and arrow boxes, though
    // PlayerProfileMedia never passes one.
    if (images == null) return

    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Scrolling by tap is a suspend call, so it needs a scope tied to this composition; leaving
    // the screen cancels any animation in progress.
    val scope = rememberCoroutineScope()

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        val horizontalSpacer = dimensionResource(R.dimen.standard_padding)
        // Each image spans the width between the two content paddings, so one image fills the
        // view; with a 360.dp maxWidth and a 16.dp standard_padding, items are 328.dp wide.
        val gridItemWidth = maxWidth - (horizontalSpacer * 2)
        val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = horizontalSpacer),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacer),
            flingBehavior = flingBehavior
        ) {
            itemsIndexed(
                items = images,
                key = { _, img -> img.mediaLibraryID }
            ) { index, item ->
                AsyncImage(
                    model = GcApiUrls.IMAGE_HANDLER_URL + "/320x180/" + item.key,
                    contentDescription = null,
                    modifier = Modifier
                        .width(gridItemWidth)
                        .aspectRatio(16f / 9f)
                        .clickable { openGalleryActivity(context, images, index) },
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Reading these state-backed flags during composition makes the arrows recompose as the
        // list scrolls.
        val canScrollBackward = listState.canScrollBackward
        val canScrollForward = listState.canScrollForward

        // Both arrow boxes sit on top of the row inside BoxWithConstraints, half a padding in from
        // each edge and vertically centred.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = horizontalSpacer / 2)
        ) {
            AnimatedVisibility(
                visible = canScrollBackward,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                GalleryScrollArrow(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Scroll gallery left",
                    onClick = {
                        scope.launch {
                            // Steps back one item from the first visible one; for example index 3
                            // scrolls to 2, and coerceAtLeast keeps index 0 from going to -1.
                            listState.animateScrollToItem((listState.firstVisibleItemIndex - 1).coerceAtLeast(0))
                        }
                    }
                )
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = horizontalSpacer / 2)
        ) {
            AnimatedVisibility(
                visible = canScrollForward,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                GalleryScrollArrow(
                    icon = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "Scroll gallery right",
                    onClick = {
                        scope.launch {
                            // Steps forward one item, capped at the last index; with 5 images and
                            // first visible index 4, it stays at 4.
                            listState.animateScrollToItem((listState.firstVisibleItemIndex + 1).coerceAtMost(images.lastIndex))
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun GalleryScrollArrow(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit
) {
    // The 85%-opaque circular surface behind the icon keeps the arrow readable over the image
    // beneath it.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.85f))
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * The cast succeeds only when the list's runtime class is Serializable; the extras "GALLERY" and
 * "STARTING_POSITION" are the names the receiving side must read, and a null context starts
 * nothing.
 */
private fun openGalleryActivity(context: Context?, gallery: List<ImageData>, position: Int) {
    // To Open Gallery View
    val intent = Intent(context, GalleryActivity::class.java)
    intent.putExtra("GALLERY", gallery as Serializable)
    intent.putExtra("STARTING_POSITION", position)
    context?.startActivity(intent)
}
