/*
 * Draws a full-width share button column: an icon, optionally inside a filled circle, above an
 * optional count label. Taps, debounced to one per second, go through a remembered ClickHandler
 * that calls onClickAction. When an action dispatcher is provided, the handler is registered with
 * it, and the checked-change hook keeps isChecked and the handler's selected flag in step. The
 * handler's selectedState colors a 2 dp border. Unlike the mute button, the handler here is
 * remembered once for the button's whole time in composition.
 */
package com.torsano.cliprefactoring.presentation.clip.components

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.conditional
import com.torsano.ui.common.debounceClickable
import com.torsano.ui.common.withCheckedChange
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

@Composable
fun ClipShareAction(
    index: Int,
    theme: UiTheme.Theme,
    enabled: Boolean,
    onClickAction: () -> Unit,
) {
    val actionDispatcher = ActionDispatcherLocal.current
    // The handler gets this value only once, when it is created. After that, only the selection
    // callback writes it.
    val isChecked = remember { mutableStateOf(false) }

    val useBackground =
        theme.player.clips.showButtonBackgrounds
    // Uses ClipDefaults.actionIconSize when the theme gives no size.
    val iconSize =
        theme.player.clips.actionIconSize ?: ClipDefaults.actionIconSize

    // The handler starts from the current checked state and keeps its own highlight state.
    val clickHandler = remember {
        ClickHandler(onClick = { onClickAction() }, isChecked.value)
    }
    // Keyed on Unit: the one remembered handler is added to the dispatcher, if one is present,
    // and removed when the button leaves composition.
    DisposableEffect(Unit) {
        actionDispatcher?.register(clickHandler)
        onDispose { actionDispatcher?.unregister(clickHandler) }
    }

    // The border is always 2 dp and only its color changes. The column puts 4 dp between the icon
    // and the label.
    Column(
        modifier = Modifier
            .conditional(actionDispatcher != null) {
                withCheckedChange {
                    isChecked.value = it
                    clickHandler.selected = it
                }
            }
            .border(2.dp, if (clickHandler.selectedState.value) Color.White else Color.Transparent)
            .fillMaxWidth()
            .debounceClickable(debounceInterval = 1000L) {
                // This debounced path allows at most one call per 1000 ms.
                clickHandler.onClick()
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Built once and used by both branches, so the icon has the same size with or without the
        // circular background.
        val contentModifier = Modifier.size(iconSize.dp)
        // With backgrounds on, the content sits centered in a full-width square that is clipped to
        // a circle before it is filled. Otherwise it is placed straight into the column.
        if (useBackground) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(shape = CircleShape)
                    .background(ClipDefaults.buttonBackgroundColor),
                contentAlignment = Alignment.Center,
            ) {
                // The call returns a function value, which is invoked at once to emit the content.
                ClipShareActionContent(theme, contentModifier)()
            }
        } else {
            ClipShareActionContent(theme, contentModifier)()
        }
        // The label needs both conditions. Enabled false or an index of -1 leaves only the icon,
        // while an index of 0 or more is shown through AdIndexMapper.format.
        if (enabled && index >= 0) {
            // The semantics entry keeps the unformatted index beside the formatted text, without
            // merging the label's children.
            Text(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    set(ShareCountSemanticsKey, index)
                },
                text = AdIndexMapper.format(index),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = theme.font.getFontFamily(
                    ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BOLD
                ),
            )
        }
    }
}

/** The raw share count of the label, for accessibility and tests. */
private val ShareCountSemanticsKey = SemanticsPropertyKey<Int>("ShareCount")
