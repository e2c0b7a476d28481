/*
 * Draws a square, full-width mute toggle whose icon and accessibility label follow the muted flag,
 * and calls onClickAction on a debounced tap. When an action dispatcher comes from the composition
 * local, a ClickHandler is registered with it. The checked-change hook copies each checked value
 * into both local state and the handler, and the handler's selectedState picks the border color.
 * The handler and its registration are both keyed on muted, so each flip replaces them together.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.common.debounceClickable
import com.torsano.ui.common.icon
import com.torsano.ui.common.withCheckedChange
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

@Composable
fun ClipMuteAction(
    theme: UiTheme.Theme,
    muted: Boolean,
    onClickAction: () -> Unit,
) {
    val actionDispatcher = ActionDispatcherLocal.current
    // This state lives across handler rebuilds, and each new handler starts from it. If the button
    // was checked (true) when muted flips, the replacement handler is created with true.
    val isChecked = remember { mutableStateOf(false) }

    val useBackground =
        theme.player.clips.showButtonBackgrounds
    // Uses ClipDefaults.actionIconSize when the theme leaves the size null.
    val iconSize =
        theme.player.clips.actionIconSize ?: ClipDefaults.actionIconSize

    // A new handler is created whenever the muted state changes.
    val clickHandler = remember(muted) {
        ClickHandler(onClick = { onClickAction() }, isChecked.value)
    }
    val icon = if (muted) theme.player.icons.mute.muted else theme.player.icons.mute.unmuted
    // Keyed on muted to match remember(muted). When muted flips, the handler from the previous
    // value is removed from the dispatcher before the new one is added.
    DisposableEffect(muted) {
        actionDispatcher?.register(clickHandler)
        onDispose { actionDispatcher?.unregister(clickHandler) }
    }

    // Modifier order matters here. The border comes before clip, so it stays square. Clip comes
    // before background, so the optional fill is a circle. Full width plus aspectRatio(1f) makes a
    // square, so 64 dp of width gives 64 by 64.
    Box(
        modifier = Modifier
            .conditional(actionDispatcher != null) {
                withCheckedChange {
                    isChecked.value = it
                    clickHandler.selected = it
                }
            }
            .border(2.dp, if (clickHandler.selectedState.value) Color.White else Color.Transparent)
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(shape = CircleShape)
            .background(if (useBackground) ClipDefaults.buttonBackgroundColor else Color.Transparent)
            .debounceClickable(onClick = onClickAction),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label names what a tap would do, so muted true reads "Unmute Clip Button". The icon
        // is centered in the box as an iconSize square.
        icon.icon(
            contentDescription = "${if (muted) "Unmute" else "Mute"} Clip Button",
            modifier = Modifier
                .size(iconSize.dp)
                .aspectRatio(ratio = 1f)
                .align(Alignment.Center),
        )
    }
}
