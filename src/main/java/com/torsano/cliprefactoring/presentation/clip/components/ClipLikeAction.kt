/*
 * Draws a clip's like button: an icon picked by the liked flag, set either alone or inside a
 * circular background, with the like count below it. On TV devices the column is a plain clickable
 * and the icon grows when selected. Elsewhere, clicks go through a ClickHandler that is registered
 * with the ambient action dispatcher for as long as liked keeps its value. Checked-change events
 * write into both isLoading and that handler, and the handler's selectedState drives the white
 * border. The theme supplies the icons, the icon size, whether backgrounds show, and the count's
 * font.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

import com.torsano.R
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.icon
import com.torsano.ui.common.withCheckedChange
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler
import com.torsano.ui.util.TvDeviceChecker

@Composable
fun ClipLikeAction(
    liked: Boolean,
    likeCount: Int,
    theme: UiTheme.Theme,
    modifier: Modifier = Modifier,
    selected: Boolean? = null,
    showCount: Boolean = true,
    onClickAction: () -> Unit,
) {
    val context = LocalContext.current
    val actionDispatcher = ActionDispatcherLocal.current
    val isLoading = remember { mutableStateOf(false) }
    // The handler is rebuilt only when liked changes, so its starting selected value is
    // isLoading's value at that moment; later changes reach it through the withCheckedChange
    // block.
    val handler = remember(liked) { ClickHandler(onClick = { onClickAction() }, selected = isLoading.value) }
    val likeIcon = if (liked) theme.player.icons.like.liked else theme.player.icons.like.initial
    val showButtonBackgrounds = theme.player.clips.showButtonBackgrounds
    // Falls back to ClipDefaults when the theme gives no size, and the number is then used as dp.
    val size = theme.player.clips.actionIconSize ?: ClipDefaults.actionIconSize
    // Both null and false count as not selected.
    val selectedState = selected == true

    // Keyed on selected, so a new selection value recreates the colour: white when selected, the
    // default button background otherwise.
    val backgroundColor =
        remember(selected) { mutableStateOf(if (selectedState) Color.White else ClipDefaults.buttonBackgroundColor) }

    // Keyed on liked like the handler, so when liked flips, Compose disposes the old effect,
    // unregistering the old handler, before registering the new one; with no dispatcher present
    // nothing is registered.
    DisposableEffect(liked) {
        actionDispatcher?.register(handler)
        onDispose { actionDispatcher?.unregister(handler) }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (TvDeviceChecker.isTvDevice(context)) {
                    // On TV the click goes straight to onClickAction, with no handler, border or
                    // checked-change tracking.
                    Modifier.clickable(onClick = onClickAction)
                } else {
                    Modifier
                        .withCheckedChange {
                            // isLoading and the handler get the same value, so a handler rebuilt
                            // later on a liked change starts from the latest state.
                            isLoading.value = it
                            handler.selected = it
                        }
                        .border(2.dp, if (handler.selectedState.value) Color.White else Color.Transparent)
                        .debounceClickable(handler)
                },
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // On TV the icon is scaled up while selected; elsewhere it is drawn unchanged.
        val iconModifier = if (TvDeviceChecker.isTvDevice(LocalContext.current)) {
            // For example, a selected state animates to 1.1 over 300 ms, and a deselected state
            // eases back to 1.0 over 500 ms.
            val scale = remember(selectedState) { mutableFloatStateOf(if (selectedState) 1.1f else 1.0f) }
            val animatedScale = animateFloatAsState(
                targetValue = scale.floatValue,
                animationSpec = tween(
                    durationMillis = if (selectedState) 300 else 500,
                    easing = FastOutSlowInEasing,
                ),
                label = "tv-surface-scale",
            )
            // Scaling at draw time enlarges the icon on screen without changing its measured size,
            // so the count and column do not move.
            Modifier.drawWithContent {
                this.scale(animatedScale.value) { this@drawWithContent.drawContent() }
            }
        } else {
            Modifier
        }

        // Kept as a lambda so the same icon can be placed inside the circular Box or on its own.
        val icon: @Composable () -> Unit = {
            likeIcon.icon(
                contentScale = ContentScale.FillBounds,
                modifier = iconModifier.size(size.dp),
                // The like button's description, as LikeButtonContent (this lambda's compiled class) gives it
                contentDescription = stringResource(R.string.storyteller_accessibility_likeBtn),
                colorFilter = if (showButtonBackgrounds) {
                    // Black on the white selected background, white otherwise; when backgrounds
                    // are off, the icon keeps its own colours.
                    if (selectedState) {
                        ColorFilter.tint(Color.Black)
                    } else {
                        ColorFilter.tint(Color.White)
                    }
                } else {
                    null
                },
            )
        }
        if (showButtonBackgrounds) {
            // aspectRatio(1f) after fillMaxWidth makes a square as wide as the column, which is
            // then clipped to a circle.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .background(backgroundColor.value),
                contentAlignment = Alignment.Center,
            ) {
                icon()
            }
        } else {
            icon()
        }
        // A negative count hides the text: -1 shows nothing, while 0 is still shown.
        if (showCount && likeCount >= 0) {
            Text(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    liveRegion = LiveRegionMode.Polite
                    // Screen readers hear the raw number followed by the localized suffix, for
                    // example "12 " plus the tv_like_count string, while the visible text is
                    // AdIndexMapper.format's result; the polite live region announces changes.
                    stateDescription = "$likeCount " + context.getString(R.string.tv_like_count)
                },
                text = AdIndexMapper.format(likeCount),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = theme.font.getFontFamily(
                    ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BOLD,
                ),
            )
        }
    }
}
