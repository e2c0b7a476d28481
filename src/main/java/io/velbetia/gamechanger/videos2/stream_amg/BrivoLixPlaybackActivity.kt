/*
 * Builds the Compose playback screen: a 16:9 player area and, in portrait only, a top bar, the
 * current video's details and a tappable list of related videos. PlayerContent holds two pieces of
 * state, the selected video and an inline error message. It passes the selected id and the token
 * to PlayerLoader, which hands them to PlaybackSDKManager.loadPlayer along with an error callback.
 * On failure that callback turns the PlaybackAPIError into a JSON details object, then either asks
 * the videos provider to show a prompt or stores the detail for ShowError to draw over the player.
 * Tapping a related item clears the error and swaps the selected video, which changes the id the
 * player loads.
 */
package io.velbetia.gamechanger.videos2.stream_amg

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.brivolix.PlaybackAPIError
import com.brivolix.PlaybackSDKManager
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import org.json.JSONObject

/**
 * Picks one of two values by the current orientation, for example 16.dp in portrait and 8.dp in
 * landscape. Anything other than ORIENTATION_LANDSCAPE, including an undefined orientation, yields
 * the portrait value. Reading LocalConfiguration makes the caller recompose when the orientation
 * changes, so the value follows a rotation.
 */
@Composable
fun <T> dynamicOrientationValue(portraitValue: T, landscapeValue: T): T {
    val configuration = LocalConfiguration.current
    return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        landscapeValue
    } else {
        portraitValue
    }
}

/**
 * Lays out the whole screen and owns its state. The caller gives the starting video, an optional
 * content id that overrides that video's id, the token passed to the player, and the related list,
 * which may be null.
 */
@Composable
fun PlayerContent(
    activity: FragmentActivity,
    video: Videos2Data,
    contentId: String?,
    authorizationToken: String?,
    relatedVideos: List<Videos2Data>?
) {
    // Logs on every composition of this function, not only the first, so a recomposition caused by
    // a state change also writes a line.
    Log.d("BrivoLixPlaybackActivity", "PlayerContent: ")
    // Null means no inline error is shown. It is set only by the error callback when the provider
    // prompt can't be used, and it is cleared when a related video is picked.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Starts as the video the screen opened with. The identity check below relies on this same
    // instance, so it compares with === instead of by value.
    var selectedVideo by remember { mutableStateOf(video) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.videos2_main_background)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top bar, the details and the related list appear only in portrait, so in
            // landscape the column holds just the player row.
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Row {
                    TopBar(activity)
                }
            }
            Row{
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black)
                ) {
                    // With matchHeightConstraintsFirst set, the height limit is tried before the
                    // width. In landscape a 360dp tall area gives a 640dp wide player. In portrait
                    // a height of 800dp would need a width wider than a 400dp screen, so the width
                    // is used instead, giving 400 by 225dp. TopCenter keeps a narrower player
                    // centred on the black background.
                    Box(
                        modifier = Modifier.aspectRatio(16 / 9f, true)
                            .align(Alignment.TopCenter)
                    ) {
                        // A non-null contentId wins only for the video the screen opened with.
                        // Picking a related video loads that video's own entry.
                        val loadId = if (selectedVideo === video) contentId ?: selectedVideo.id else selectedVideo.id
                        // The callback is remembered per activity, so PlayerLoader's own remember
                        // keyed on it keeps the same wrapper across recompositions. Writing
                        // errorMessage from inside it still reaches the shared state holder,
                        // because the delegated var is backed by the remembered MutableState.
                        val onPlayerError = remember(activity) {
                            { error: PlaybackAPIError ->
                                Log.e("PlayerActivity", error.message.toString())
                                // Each branch fills a details object for the provider's prompt.
                                // Every error gets the same title, and the status and detail
                                // depend on the error type.
                                val details = JSONObject()
                                details.put("title", "Unauthenticated")
                                when (error) {
                                    is PlaybackAPIError.ApiError -> {
                                        details.put(
                                            "status",
                                            "API Error"
                                        )
                                        details.put(
                                            "detail",
                                            error.message
                                        ) // Message from API Exception
                                        // The API branch is the only one that records a numeric
                                        // status code.
                                        details.put("code", error.statusCode)
                                    }

                                    is PlaybackAPIError.NetworkError -> {
                                        // This records the error's own message. A null message
                                        // leaves "detail" out of the object.
                                        details.put(
                                            "detail",
                                            error.message
                                        )
                                        details.put("status", "Network issue")
                                    }

                                    is PlaybackAPIError.InitializationError -> {
                                        details.put(
                                            "detail",
                                            error.message
                                        )
                                        // An initialization failure is labelled with the same
                                        // status as a network failure.
                                        details.put("status", "Network issue")
                                    }
                                    else -> {
                                        // Any other PlaybackAPIError subtype gets a fixed detail
                                        // and no status.
                                        details.put("detail", "Unknown Issue")
                                    }
                                }

                                // The provider prompt is used only when the activity is not
                                // finishing or destroyed and its fragment manager has not saved
                                // state. Otherwise the detail is kept in errorMessage and drawn
                                // inline, so an activity that is going away is never asked to show
                                // the prompt.
                                if (!activity.isFinishing &&
                                    !activity.isDestroyed &&
                                    !activity.supportFragmentManager.isStateSaved
                                ) {
                                    val videosProvider =
                                        Videos2Manager.getInstance(activity).videosProvider
                                    videosProvider.showErrorPrompt(activity, details)
                                } else {
                                    // org.json's put drops the key when the value is null. So a
                                    // null detail, for example from a null error message in the
                                    // network branches, falls back to "Playback Error" here.
                                    errorMessage = details.optString("detail", "Playback Error")
                                }
                            }
                        }
                        // loadId changes when a related video is picked, so the player receives
                        // the new video's id on the next composition.
                        PlayerLoader(
                            loadId,
                            authorizationToken,
                            onPlayerError = onPlayerError,
                        )
                    }
                    // ShowError is placed after the player box inside the same Box, so it draws on
                    // top of the player area at the top-start corner.
                    errorMessage?.let {
                        ShowError(it)
                    }
                }
            }
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT ) {
                // Details follow selectedVideo, so they switch together with the player when a
                // related item is tapped.
                VideoDetails(activity, selectedVideo)
                // The click handler clears the old error before changing the video, so an inline
                // message from the previous video does not stay over the new one. zIndex draws the
                // list above its siblings in this column.
                MediaList(activity, relatedVideos, { newVideoData -> errorMessage = null; selectedVideo = newVideoData }, Modifier.zIndex(1f))
            }
        }
    }

}

/**
 * Draws the inline error as a black 16:9 panel with centred white text. An empty message draws
 * nothing at all.
 */
@Composable
fun ShowError(errorMessage: String) {
    if (errorMessage.isNotEmpty()) {
        // The message is split on commas and the second piece becomes the title. For example
        // "code,Not allowed,x" shows "Not allowed", while a message with no comma, such as
        // "Timeout", falls back to "Playback Error".
        val errors = errorMessage.split(",")
        val errorTitle = if (errors.size > 1) errors[1] else "Playback Error"
        Row(modifier = Modifier
            .aspectRatio(16 / 9f, true)
            .background(Color.Black)
            , horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = errorTitle, color = Color.White)
            }
        }
    }
}

/**
 * Does nothing when the id is null. Otherwise it logs the id and passes the id, the token (which
 * may be null) and the error callback to PlaybackSDKManager.loadPlayer.
 */
@Composable
fun PlayerLoader(
    selectedEntryId: String?,
    authorizationToken: String?,
    onPlayerError: (PlaybackAPIError) -> Unit
) {
    selectedEntryId?.let {
        Log.d("BrivoLixPlaybackActivity", "PlayerLoader: $it")
        // The wrapper is rebuilt only when the incoming callback changes. With the remembered
        // callback from PlayerContent, it stays the same object across recompositions.
        val onError = remember(onPlayerError) {
            { error: PlaybackAPIError ->
                onPlayerError(error)
            }
        }
        PlaybackSDKManager.loadPlayer(
            contentId = it,
            jwtToken = authorizationToken,
            onError = onError
        )
    }
}

/**
 * Top app bar whose title comes from the videos provider's config and whose navigation icon goes
 * back. With a null config the title slot stays empty.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun TopBar(activity: ComponentActivity) {
    CenterAlignedTopAppBar(
        title = {
            Videos2Manager.getInstance(activity).videosProvider.config?.let { config ->
                val logo = if (activity.resources.getBoolean(R.bool.videos2_use_logo_dark)) config.logoDarkKey else config.logoLightKey
                if(!logo.isNullOrEmpty())
                    GlideImage(
                        model = GcApiUrls.IMAGE_HANDLER_URL + logo,
                        contentDescription = null,
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.videos2_logo_height))
                            .wrapContentWidth()
                    )
                else if (!config.brandName.isNullOrEmpty()) {
                    // A boolean resource decides whether the brand name is shown in capitals.
                    val title = if (activity.resources.getBoolean(R.bool.screen_title_all_caps))
                        config.brandName.uppercase() else config.brandName
                    Text(
                        text = title,
                        color = colorResource(R.color.videos2_player_toolbar_text),
                        fontSize = dimensionResource(R.dimen.activity_title_size).value.sp,
                        fontFamily = primaryFont(activity)
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            ) {
                // The back arrow sends the press to the activity's OnBackPressedDispatcher, so any
                // registered callbacks run before the default back handling.
                Icon(
                    painter = painterResource(R.drawable.remixicon_arrow_back_fill),
                    contentDescription = stringResource(R.string.back)
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.videos2_player_toolbar),
            navigationIconContentColor = colorResource(R.color.videos2_player_toolbar_text),
            titleContentColor = colorResource(R.color.videos2_player_toolbar_text)
        )
    )
}

/**
 * Shows the selected video's metadata on a padded background. Each optional field is skipped when
 * it is null, and the date falls back to an empty string.
 */
@Composable
fun VideoDetails(activity: Activity, video: Videos2Data) {
    val context: Context = activity
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.videos2_player_details_background))
                .padding(dimensionResource(R.dimen.standard_padding))
                .fillMaxWidth()
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The duration is drawn as a small rounded badge. The inner padding comes after the
            // background, so it pads the text inside the badge, and the outer bottom padding
            // spaces the badge from the title.
            video.duration?.let { duration ->
                Text(
                    text = duration,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .background(
                            colorResource(R.color.videos2_video_duration_background),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = colorResource(R.color.videos2_video_duration_text),
                    fontSize = dimensionResource(R.dimen.videos2_video_detail_text).value.sp,
                    fontFamily = secondaryFont(activity)
                )
            }
            // A null title still draws an empty Text, so the bottom padding below it is kept.
            Text(text = video.title ?: "",
                modifier= Modifier.padding(bottom = 8.dp),
                color = colorResource(R.color.videos2_video_title_text),
                fontSize = dimensionResource(R.dimen.videos2_video_title_text).value.sp,
                fontFamily = primaryFont(context) )
            // The description is skipped when it is null and also when it is empty.
            video.description?.let { description ->
                if(description.isNotEmpty())
                    Text(text = description,
                        color = colorResource(R.color.videos2_video_title_text),
                        fontSize = dimensionResource(R.dimen.videos2_video_description).value.sp,
                        fontFamily = secondaryFont(context) )
            }
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                video.category?.let { category ->
                    Text(
                        text = category,
                        modifier = Modifier.padding(end = 8.dp),
                        color = colorResource(R.color.videos2_video_category_text),
                        fontSize = dimensionResource(R.dimen.videos2_video_detail_text).value.sp,
                        fontFamily = secondaryFont(context)
                    )
                }
                // When getFormattedDate returns null, an empty Text is drawn, so the category
                // stays at the start of the row either way.
                Text(
                    modifier = Modifier,
                    text = video.getFormattedDate(context) ?: "",
                    color = colorResource(R.color.videos2_browse_item_date),
                    fontSize = dimensionResource(R.dimen.videos2_video_detail_text).value.sp,
                    fontFamily = secondaryFont(context)
                )
            }
        }
    }
}

/**
 * Draws nothing when the list is null or empty. Otherwise it shows a header item followed by one
 * card per video, and it passes each tap back through onItemClicked.
 */
@Composable
fun MediaList(
    context: Context,
    mediaItems: List<Videos2Data>?,
    onItemClicked: (Videos2Data) -> Unit,
    modifier: Modifier = Modifier
) {
    if (!mediaItems.isNullOrEmpty()) {
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.halve_padding)
            )
        ) {
            item {
                // A boolean resource decides whether the "related videos" header is shown in
                // capitals.
                val relatedTitle =
                    if (booleanResource(R.bool.list_header_allcaps)) stringResource(R.string.related_videos).uppercase() else stringResource(
                        R.string.related_videos
                    )
                Text(
                    text = relatedTitle,
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.halve_padding)
                    ),
                    color = colorResource(R.color.article_header_title_color),
                    fontSize = dimensionResource(R.dimen.news_video_featured_header).value.sp,
                    fontFamily = primaryFont(context)
                )
            }
            // Lazy list keys must be unique across items. Ids are used as keys, with the position
            // when an id is null.
            itemsIndexed(
                mediaItems,
                key = { index, item -> item.id ?: index }
            ) { _, item ->
                RelatedNewsItem(context, item, onItemClicked)
            }
        }
    }
}

/**
 * One related-video card: a 180dp wide thumbnail with the duration laid over it, then the title
 * and a bottom row with the category and the date. Tapping anywhere on the card passes this item
 * to onItemClicked.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RelatedNewsItem(
    context: Context,
    item: Videos2Data,
    onItemClicked: (Videos2Data) -> Unit
) {
    val cardRadius = RoundedCornerShape(dimensionResource(R.dimen.videos2_card_radius))
    Card(
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen.halve_padding))
            .clickable { onItemClicked(item) },
        shape = cardRadius,
        colors = CardDefaults.cardColors(colorResource(R.color.videos2_browse_item_background))
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val cardRadius =
                RoundedCornerShape(dimensionResource(R.dimen.videos2_card_radius))
            Card(
                modifier = Modifier.width(180.dp),
                shape = cardRadius
            ) {
                Box {
                    // The duration Text is declared before the image, so without zIndex(1f) the
                    // image would draw over it. The zIndex lifts it above the thumbnail in the
                    // Box. A null duration gives an empty badge.
                    Text(
                        text = item.duration ?: "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(dimensionResource(R.dimen.quarter_padding))
                            .background(
                                colorResource(R.color.videos2_video_duration_background),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .zIndex(1f),
                        color = colorResource(R.color.videos2_video_duration_text),
                        fontSize = dimensionResource(R.dimen.videos2_video_detail_text).value.sp,
                        fontFamily = secondaryFont(context)
                    )
                    // The thumbnail URL comes from item.getImageUrl with the arguments 600 and
                    // 400.
                    GlideImage(
                        model = item.getImageUrl(600, 400),
                        contentDescription = null
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.halve_padding))
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at three lines and ends with an ellipsis when it is longer.
                Text(
                    text = item.title ?: "",
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.halve_padding)),
                    fontFamily = primaryFont(context),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(Modifier.weight(1.0f, true)) // Use an invisible spacer to fill the space and push the row to the bottom
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    item.category?.let { category ->
                        Text(
                            text = category,
                            modifier = Modifier
                                .padding(end = dimensionResource(R.dimen.halve_padding)),
                            color = colorResource(R.color.videos2_video_category_text),
                            fontSize = dimensionResource(R.dimen.videos2_video_detail_text).value.sp,
                            fontFamily = secondaryFont(context)
                        )
                    }
                    // A null formatted date becomes an empty string, as in VideoDetails.
                    val formattedDate = item.getFormattedDate(context) ?: ""
                    Text(
                        text = formattedDate,
                        color = colorResource(R.color.videos2_browse_item_date),
                        fontSize = dimensionResource(R.dimen.videos2_video_detail_text).value.sp,
                        fontFamily = secondaryFont(context)
                    )
                }
            }
        }
    }
}

/**
 * Loads the typeface from the asset path named by the primary_font string resource and wraps it in
 * a FontFamily. A new typeface is created on every call, since nothing here caches it.
 */
@Composable
fun primaryFont(context: Context): FontFamily {
    val typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.primary_font))
    return FontFamily(typeface)
}

/**
 * Same as primaryFont, but it reads the asset path from the secondary_font string resource.
 */
@Composable
fun secondaryFont(context: Context): FontFamily {
    val typeface =
        Typeface.createFromAsset(context.assets, context.getString(R.string.secondary_font))
    return FontFamily(typeface)
}
