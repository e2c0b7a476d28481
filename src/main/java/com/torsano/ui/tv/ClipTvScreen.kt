/*
 * Builds a TV screen that shows a collection's clips in two panes over a gradient background. The
 * entry composable creates a component and view model for the collection, collects their UI state
 * and one-off effects, and passes state and callbacks down to the layout. The content composable
 * keeps the currently shown clip in local state, which changes only while the UI state is Content.
 * It derives the background gradient from that clip's playcard image, extracting colors off the
 * main thread after a short delay. Results are kept in a size-capped cache keyed by clip id, so
 * revisiting a clip reuses its colors without reloading the image.
 */
package com.torsano.ui.tv

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.di.compose.rememberComponent
import com.torsano.ui.player.PlayerController
import com.torsano.ui.tv.analytics.ClipTvAnalyticsServiceImpl

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

/**
 * TV screen for the clips of a collection.
 */
@Composable
fun ClipsTvScreen(
    modifier: Modifier,
    collectionId: String,
    feedTitle: String?,
    clipKey: ClipKey,
    extras: Map<String, String>,
    onClick: (Any?) -> Unit
) {
    // Keyed on all three arguments, so a new factory is built only when one of them changes; a
    // null title becomes an empty string.
    val feedComponentFactory = remember(collectionId, feedTitle, clipKey) {
        ComponentFactory(collectionId, feedTitle.orEmpty(), clipKey)
    }
    val feedComponent = rememberComponent(factory = feedComponentFactory)
    // viewModel() uses the factory only when it first creates the model for this owner, so the
    // factory instance built on later recompositions is ignored.
    val viewModel = viewModel<ClipsTvViewModel>(factory = TvViewModelFactory(feedComponent))
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    ClipsTvEffects(viewModel.effects)

    // A selection goes to the view model with both clips, and then only the current clip is
    // forwarded to the caller's onClick.
    ClipsTvScreenContent(
        modifier = modifier,
        uiState = uiState,
        player = viewModel.player,
        analytics = viewModel.analytics,
        theme = viewModel.theme,
        extras = extras,
        onPrimaryAction = viewModel::onPrimaryAction,
        onClipSelected = { currentClip, updatedClip ->
            viewModel.onClipSelected(currentClip, updatedClip)
            onClick(currentClip)
        }
    )
}

@Composable
private fun ClipsTvEffects(
    effects: SharedFlow<ClipEffect>
) {
    val context = LocalContext.current

    // Keyed on the flow instance, so collection restarts only for a different flow and is
    // cancelled when this leaves composition.
    LaunchedEffect(effects) {
        effects.collectEffects(context)
    }
}

@Composable
private fun ClipsTvScreenContent(
    modifier: Modifier,
    uiState: ClipsTvUiState,
    player: PlayerController,
    analytics: ClipTvAnalyticsServiceImpl,
    theme: UiTheme,
    extras: Map<String, String>,
    onPrimaryAction: (ClipPrimaryAction) -> Unit,
    onClipSelected: (ClipModel?, ClipModel?) -> Unit
) {
    // Remembered without a key, so the first uiState.clip is only the starting value; afterwards
    // only the effect below updates it.
    val currentClip = remember { mutableStateOf(uiState.clip) }
    val focusHolder = remember {
        // Both requesters are shared by the two panes, so focus can move between them.
        val (first, second) = FocusRequester.createRefs()
        ClipTvFocusHolder(first, second)
    }
    val colorCache = remember { ColorCache() }
    val backgroundColors =
        remember { mutableStateOf<PersistentList<Color>>(persistentListOf()) }

    // Runs when the clip id changes. For non-Content states it leaves currentClip as it was, so
    // the background keeps the previous clip's colors. Note that it stores selectedClip.clipModel,
    // not uiState.clip.
    LaunchedEffect(uiState.clip?.id) {
        when (uiState) {
            is ClipsTvUiState.Content -> currentClip.value = uiState.selectedClip.clipModel
            else -> {
            }
        }
    }

    LoadBackgroundGradientEffect(
        colorCache = colorCache,
        clip = currentClip.value,
        onChange = { backgroundColors.value = it }
    )

    ContentScreen(
        modifier = modifier
            .fillMaxSize(),
        backgroundColors = backgroundColors.value,
        leadingContent = {
            VideoPagerContent(
                uiState = uiState,
                player = player,
                focusHolder = focusHolder,
                analytics = analytics,
                extras = extras,
                backgroundColor = currentClip,
                onClipSelected = onClipSelected
            )
        },
        trailingContent = {
            FeedTitleOverlay(
                uiState = uiState,
                focusHolder = focusHolder,
                analytics = analytics,
                theme = theme,
                onPrimaryAction = onPrimaryAction,
                backgroundColor = currentClip
            )
        }
    )
}

@Composable
private fun ContentScreen(
    modifier: Modifier,
    backgroundColors: PersistentList<Color>,
    leadingContent: @Composable (BoxScope.() -> Unit),
    trailingContent: @Composable (BoxScope.() -> Unit)
) {
    // The gradient is applied only once colors exist. It runs diagonally from the top-left corner
    // to the far bottom-right corner.
    Row(
        modifier = modifier.conditional(backgroundColors.isNotEmpty()) {
            background(
                brush = Brush.linearGradient(
                    colors = backgroundColors,
                    start = Offset.Zero,
                    end = Offset.Infinite
                )
            )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The unweighted leading box is measured first. The remaining width is then split
        // 0.33:0.33, meaning equal halves between this spacer and the trailing box.
        Spacer(modifier = Modifier.weight(0.33f))
        Box(
            modifier = Modifier
                .padding(vertical = 30.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
            content = leadingContent
        )
        Box(
            modifier = Modifier
                .padding(vertical = 30.dp)
                .fillMaxSize()
                .weight(0.33f),
            contentAlignment = Alignment.TopStart,
            content = trailingContent
        )
    }
}

@Composable
private fun LoadBackgroundGradientEffect(
    colorCache: ColorCache,
    clip: ClipModel?,
    onChange: (PersistentList<Color>) -> Unit
) {
    val context = LocalContext.current
    // The shared application-wide Coil loader is reused here rather than building a new loader.
    val imageLoader = Coil.imageLoader(context)
    val clipId = clip?.id

    // Any change of clip id cancels a run that is still pending, including one sitting in the
    // delay. When scrolling quickly, only a clip that stays selected for 150 ms gets its image
    // loaded.
    LaunchedEffect(clipId) {
        val model = clip ?: return@LaunchedEffect
        val id = clipId ?: return@LaunchedEffect

        // A cache hit applies the stored colors at once and skips both the debounce and the image
        // load.
        colorCache.cache[id]?.let {
            onChange(it)
            return@LaunchedEffect
        }

        delay(150) // debounce

        // The image is requested at a small 300 px size in RGB_565 format. Disabling hardware
        // bitmaps gives a software bitmap whose pixels the CPU can read. The reduced bitmap is
        // kept out of the memory cache.
        val request = ImageRequest.Builder(context)
            .data(model.playcardUrl)
            .precision(Precision.INEXACT)
            .size(300)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .allowHardware(false)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .build()

        // If loading fails and returns null, nothing is cached and the colors stay unchanged, so
        // the next visit to this clip tries again.
        val colors = withContext(Dispatchers.IO) {
            ImageColorsLoader(
                imageLoader = imageLoader,
                request = request
            ).load()
        } ?: return@LaunchedEffect

        colorCache.cache[id] = colors
        // drop the first entry once the cache exceeds its maximum size
        if (colorCache.cache.size > colorCache.maxSize) {
            // At most one entry is removed per insert, so the size stays at maxSize. For example,
            // with maxSize 3, a fourth insert raises the size to 4 and one removal brings it back
            // to 3.
            colorCache.cache.entries.iterator().run {
                if (hasNext()) {
                    next()
                    remove()
                }
            }
        }
        // The colors are published only after being cached, so a later visit to this clip finds
        // them.
        onChange(colors)
    }
}
