/*
 * Renders a round captions toggle for clip playback, showing the theme's enabled or disabled
 * caption icon depending on subtitlesEnabled. While composed, a click handler is registered with
 * the ambient action dispatcher. A checked-change modifier keeps the handler's selection and a
 * local checked state in step, and the border turns white from the handler's selectedState. Direct
 * taps pass through a 300 ms debounce before reaching onClickAction.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.torsano.R
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.icon
import com.torsano.ui.common.withCheckedChange
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ClipSubtitleAction(
    theme: UiTheme.Theme,
    subtitlesEnabled: Boolean,
    onClickAction: () -> Unit,
) {
    // Only the icon depends on subtitlesEnabled: true picks the theme's enabled caption icon and
    // false picks the disabled one.
    val iconResource = when {
        subtitlesEnabled -> theme.player.icons.captions.enabled
        else -> theme.player.icons.captions.disabled
    }

    val showButtonBackground = theme.player.clips.showButtonBackgrounds
    // The themed size can be null, in which case the shared default is used; the value is read as
    // dp when sizing the icon below.
    val iconSize = theme.player.clips.actionIconSize
        ?: ClipDefaults.actionIconSize

    val actionDispatcher = ActionDispatcherLocal.current
    // Starts false and is written only by the checked-change callback; it is read only when a new
    // handler is built.
    val isActionChecked = remember { mutableStateOf(false) }
    // Keyed on subtitlesEnabled, so a fresh handler is built each time subtitles flip, seeded with
    // whatever checked value the local state holds at that moment.
    val clickHandler = remember(subtitlesEnabled) {
        ClickHandler(
            onClick = { onClickAction() },
            selected = isActionChecked.value,
        )
    }

    // Shares the handler's key, so when subtitlesEnabled changes the old handler is unregistered
    // and the new one registered; with no dispatcher provided, nothing is registered.
    DisposableEffect(subtitlesEnabled) {
        actionDispatcher?.register(clickHandler)
        onDispose { actionDispatcher?.unregister(clickHandler) }
    }

    Box(
        modifier = Modifier
            .withCheckedChange {
                // Both are written so that a handler rebuilt after this change starts from the
                // latest checked value rather than false.
                isActionChecked.value = it
                clickHandler.selected = it
            }
            .border(
                width = 2.dp,
                color = if (clickHandler.selectedState.value) Color.White else Color.Transparent,
            )
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(
                if (showButtonBackground) {
                    ClipDefaults.buttonBackgroundColor
                } else {
                    Color.Transparent
                }
            )
            .padding(vertical = 4.dp)
            .composed(
                fullyQualifiedName = "com.torsano.ui.common.debounceClickable",
                key1 = "nulltrue300",
                inspectorInfo = debugInspectorInfo {
                    name = "debounceClickable"
                    properties["onClick"] = onClickAction
                },
            ) {
                // Starts at 0, so the first tap always passes; with taps at 1000, 1200 and 1300 ms
                // the second is dropped (200 < 300) and the third runs (300 ≥ 300).
                val lastClickTime = remember { mutableLongStateOf(0L) }
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    role = Role.Image,
                    onClick = {
                        // Ignores clicks that arrive within 300 ms of the previous one
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime.longValue >= 300L) {
                            // Only accepted taps move the timestamp, so ignored taps do not extend
                            // the blocking window.
                            lastClickTime.longValue = now
                            onClickAction()
                        }
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is a centred square of iconSize dp inside the square box, labelled by the
        // captions accessibility string.
        iconResource.icon(
            contentDescription = stringResource(R.string.storyteller_accessibility_captionsBtn),
            modifier = Modifier
                .size(iconSize.dp)
                .aspectRatio(1f)
                .align(Alignment.Center),
        )
    }
}
