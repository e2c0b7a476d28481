/*
 * Builds the content of a round tile inside a ConstraintLayout scope: a circular image box, an
 * optional title under it and an optional live chip, each bound to a reference from the shared
 * scope. Each time the content runs, it first writes measureTrigger, marks the composition source
 * as content if it is still unknown, and resets the scope. It then creates three references in the
 * fixed order image, live, title. Placeholder tiles get a plain brush border and a title
 * placeholder, and never show the chip. Real tiles load their picture with Coil and bump
 * selectedIndex when a load fails. Last, a remembered LayoutSideEffect, built from the scope,
 * layoutState, flagState and channel, runs after every successful composition.
 */
package com.torsano.ui.compose.components.tiles

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.torsano.R
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.compose.components.lists.row.VisibleTiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Holds every input of the tile content as constructor fields and exposes that content as a
 * (Composer, Int) -> Unit function object, so it can be handed to code that expects a composable
 * function value.
 */
internal class RoundTileInlinedConstraintLayout1(
    private val measureTrigger: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val layoutState: MutableState<Int>,
    private val flagState: MutableState<Int>,
    private val isPlaceholder: Boolean,
    private val borderWidth: Float,
    private val borderBrush: Brush,
    private val indicatorColor: Int?,
    private val background: RoundTileBackground,
    private val showTitle: Boolean,
    private val titleOffset: Float,
    private val visibleTiles: VisibleTiles,
    private val outerComposer: Composer,
    private val placeholderColorStart: Color,
    private val placeholderColorEnd: Color,
    private val placeholderBrush: Brush?,
    private val titleAlignment: Alignment.Horizontal,
    private val title: String,
    private val titleMaxLines: Int,
    private val titleStyle: TextStyle,
    private val changedFlags: Int,
    private val showChip: Boolean,
    private val hasLive: Boolean,
    private val isLive: Boolean,
    private val liveStyle: TextStyle,
    private val theme: UiTheme.Theme,
    private val liveText: String,
    private val chipFlags: Int,
    private val imagePadding: Float,
    private val imageUrl: String,
    private val imageDescription: String,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val selectedIndex: MutableIntState,
) : (Composer, Int) -> Unit {

    // The order matters: scope.reset() must run before createRefs() so that the references and
    // constraints of the previous composition do not pile up in the scope. The destructuring takes
    // the first three references in order, so swapping names would swap which child each
    // constraint targets.
    private val content: @Composable () -> Unit = {
        measureTrigger.value = Unit

        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        scope.reset()
        val (imageRef, liveRef, titleRef) = scope.createRefs()
        val imageConstraint = remember(showTitle, titleRef, titleOffset.dp, visibleTiles) {
            // The image constraint is rebuilt only when showTitle, titleRef, the offset in dp or
            // visibleTiles changes. The offset is converted with .dp in both the key and the
            // argument, so the key and the value used always agree.
            ImageBoxConstraint(
                showTitle = showTitle,
                titleConstraint = titleRef,
                titleOffset = titleOffset.dp,
                visibleTiles = visibleTiles
            )
        }
        Box(modifier = with(scope) {
            // clip(CircleShape) comes first, so the border and the background drawn after it stay
            // inside the circle. constrainAs comes last and binds the whole decorated box to
            // imageRef.
            Modifier
                .clip(CircleShape)
                .then(
                    if (isPlaceholder) {
                        // Placeholders show only a border of borderWidth dp painted with
                        // borderBrush; they get no indicator colour and no background.
                        Modifier.border(
                            width = borderWidth.dp,
                            brush = borderBrush,
                            shape = CircleShape,
                        )
                    } else {
                        // For a real tile, indicatorColor may be null. It is passed unchanged to
                        // indicatorBorderColor, and the circle background is drawn with the same
                        // borderWidth.
                        Modifier
                            .indicatorBorderColor(indicatorColor)
                            .borderCircleBackground(borderWidth.dp, background)
                    }
                )
                .constrainAs(imageRef, imageConstraint)
        }
            .focusable(enabled = false),
            contentAlignment = Alignment.TopStart
        ) {
            // In inspection mode, a real tile shows a bundled drawable instead of loading from the
            // network. A placeholder still falls through to the async branch, even in a preview.
            if (LocalInspectionMode.current && isPlaceholder.not()) {
                Image(
                    painter = painterResource(id = R.drawable.storyteller_im_compose_preview),
                    contentDescription = title,
                    modifier = Modifier
                        .padding(all = imagePadding.dp)
                        .focusable(enabled = false)
                        .clip(CircleShape)
                        .aspectRatio(1f)
                        .background(borderBrush),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The request is cached per imageUrl, so recompositions with the same URL reuse
                // it. context is not a key, so a new context alone does not rebuild the request.
                // The URL first passes through AdIndexMapper.resolveImageData, and the crossfade
                // lasts 300 ms.
                val imageRequest = remember(imageUrl) {
                    ImageRequest.Builder(context)
                        .data(AdIndexMapper.resolveImageData(imageUrl))
                        .crossfade(300)
                        .build()
                }
                // On success the loaded content is shown. On error, StableImageFallback draws the
                // same brush and padding, so a failed tile keeps the same size and look as the
                // frame. The padding is applied before the clip, so the picture sits inset inside
                // the border ring.
                SubcomposeAsyncImage(
                    imageRequest,
                    contentDescription = imageDescription,
                    modifier = Modifier
                        .padding(all = imagePadding.dp)
                        .clip(CircleShape)
                        .aspectRatio(1f)
                        .background(borderBrush)
                        .focusable(enabled = false),
                    success = { SubcomposeAsyncImageContent() },
                    error = {
                        StableImageFallback(
                            background = borderBrush,
                            padding = imagePadding.dp,
                        )
                    },
                    onError = {
                        coroutineScope.launch {
                            // The increment runs in a coroutine on coroutineScope, not directly in
                            // the callback. Each failed load adds one, so two failing tiles move
                            // the value from 0 to 2.
                            selectedIndex.intValue++
                        }
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }

        if (showTitle) {
            // The title constraint depends only on imageRef, so it is recreated only when that
            // reference changes.
            val titleConstraint = remember(imageRef) { TitleConstraint(imageRef) }
            val modifier = with(scope) {
                Modifier.constrainAs(titleRef, titleConstraint)
            }
                .focusable(enabled = false)
            // Both branches use the same modifier, so a placeholder title sits exactly where the
            // real title will appear.
            if (isPlaceholder) {
                TitlePlaceholder(
                    modifier = modifier,
                    placeholderColorStart = placeholderColorStart,
                    placeholderColorEnd = placeholderColorEnd,
                    placeholderBrush = placeholderBrush,
                    titleAlignment = titleAlignment,
                )
            } else {
                Title(
                    modifier,
                    title = title,
                    titleMaxLines = titleMaxLines,
                    titleStyle = titleStyle
                )
            }
        }

        if (isPlaceholder.not()) {
            // The chip needs both showChip and hasLive. liveRef is still created when the chip is
            // absent; it is simply left without a child.
            if (showChip && hasLive) {
                val liveChipConstraint = remember(imageRef) { LiveChipConstraint(imageRef) }
                val modifier = with(scope) {
                    Modifier.constrainAs(liveRef, liveChipConstraint)
                }
                    .focusable(enabled = false)
                LiveChip(
                    modifier = modifier,
                    isLive = isLive,
                    liveStyle = liveStyle,
                    theme = theme,
                    liveText = liveText,
                )
            }
        }

        val layoutInformationReceiver = remember(scope, channel) {
            // Only scope and channel are remember keys. A change to the layoutState or flagState
            // objects alone does not rebuild the receiver. SideEffect runs it after each
            // successful composition of this content.
            LayoutSideEffect(
                scope = scope,
                layoutReference = layoutState,
                flagReference = flagState,
                emitter = channel
            )
        }
        SideEffect(effect = layoutInformationReceiver)
    }

    // A composable lambda is compiled to a function taking the composer and the change flags.
    override fun invoke(composer: Composer, changed: Int) {
        // The composer and the changed flags are passed through untouched.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
