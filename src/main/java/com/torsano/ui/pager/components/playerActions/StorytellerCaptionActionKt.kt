/*
 * Renders a caption toggle as a full-width box with a debounced click around an icon drawn over a
 * translucent dark circle. When the composition local supplies a dispatcher, a ClickHandler is
 * registered with it while the composable is composed. The icon's reported visibility is written
 * to both a local state and that handler. The handler's visibleState picks the icon's white or
 * transparent border.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.torsano.R
import com.torsano.ui.common.conditional
import com.torsano.ui.common.icon
import com.torsano.ui.common.onChanged
import com.torsano.ui.util.ClickHandler
import com.torsano.ui.util.LocalActionDispatcher

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CaptionAction(
    action: SubtitleAction,
) {
    // May be null; every use of the dispatcher below is guarded for that.
    val actionDispatcher = LocalActionDispatcher.current

    val visibleState = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so one handler is built and sees only the initial visibility (false); later
    // changes reach it through the visible property.
    val clickHandler = remember(Unit) {
        ClickHandler({ action.onClick() }, visibleState.value)
    }

    // Runs once per entry into composition; onDispose unregisters the same handler instance that
    // was registered.
    DisposableEffect(Unit) {
        actionDispatcher?.register(clickHandler)
        onDispose {
            actionDispatcher?.unregister(clickHandler)
        }
    }

    // The composed modifier compares equal across recompositions when its name and key1 match, so
    // the remembered click state below is kept.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            // Debounced click: clicks within 1000 ms of the last accepted one are ignored
            .composed(
                fullyQualifiedName = "com.torsano.ui.common.debounceClickable",
                key1 = "nulltrue1000",
                inspectorInfo = debugInspectorInfo {
                    name = "debounceClickable"
                    properties["enabled"] = true
                    properties["debounceInterval"] = 1000L
                    properties["onClick"] = { action.onClick() }
                },
            ) {
                // Last accepted click time for this element; zero lets the first click through.
                val clickTime = remember {
                    mutableLongStateOf(0L)
                }

                val interaction = remember {
                    MutableInteractionSource()
                }
                Modifier.clickable(
                    interactionSource = interaction,
                    indication = null,
                    enabled = true,
                    onClickLabel = null,
                    role = Role.Image,
                ) {
                    val now = System.currentTimeMillis()
                    // Example: after a click accepted at t, one at t+600 ms is dropped, while one
                    // at t+1000 ms runs and becomes the new reference.
                    if (now - clickTime.longValue >= 1000L) {
                        clickTime.longValue = now
                        action.onClick()
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        icon(
            iconAction = action.icon,
            modifier = Modifier
                .aspectRatio(1f)
                .drawBehind {
                    // Half the larger side fills the square icon area; the padding applied
                    // afterwards keeps the icon inside the circle.
                    drawCircle(
                        color = Color(0xB21A1A1A),
                        radius = this.size.maxDimension / 2f,
                    )
                }
                .padding(8.dp)
                .conditional(
                    condition = actionDispatcher != null
                ) {
                    // Only added with a dispatcher present; without one there is no visibility
                    // tracking and no border.
                    onChanged { visible ->
                        visibleState.value = visible
                        // Keeps the registered handler in step, since its constructor saw only the
                        // initial value.
                        clickHandler.visible = visible
                    }.border(
                        width = 2.dp,
                        color = if (clickHandler.visibleState.value) Color.White else Color.Transparent,
                    )
                },
            contentDescription = stringResource(R.string.storyteller_accessibility_captionsBtn),
            colorFilter = null,
        )
    }
}
