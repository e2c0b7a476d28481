/*
 * Renders category choices as inline, comma-separated texts inside a custom Layout, limited to two
 * lines unless showAll is set. ClipDescriptionMeasurePolicy receives maxLines and reports back
 * through onLayoutChange. That callback stores the overflow flag and the ellipsis index in
 * remembered state and forwards them to onChangeState, and recomposition then picks each item's
 * suffix from that state. Each choice gets a click handler, which is also registered with the
 * optional action dispatcher for focus-driven selection.
 */
package com.torsano.ui.customviews

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.torsano.R
import com.torsano.cliprefactoring.presentation.model.CategoryItem
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.thenIf
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.util.ClickHandler
import com.torsano.ui.util.LocalActionDispatcher

@Composable
fun ClipDescriptionText(
    theme: UiTheme.Theme,
    choices: ArrayList<ClipsAdLoadResumer>,
    showAll: Boolean,
    onChangeState: (Boolean, Int) -> Unit,
    onChoiceClick: (ClipsAdLoadResumer?, Boolean) -> Unit
) {
    // Int.MAX_VALUE lifts the limit, so the text can only be clipped when showAll is false.
    val maxLines = if (showAll) Int.MAX_VALUE else 2

    val actionDispatcher = LocalActionDispatcher.current

    val context = LocalContext.current

    // Holds the overflow flag reported by the layout, not a user toggle; it turns on both the
    // outer click and the ellipsis.
    val expanded = remember { mutableStateOf(false) }
    // Starts at -1, which matches no index, so no item shows an ellipsis until the first layout
    // report arrives.
    val clickX = remember { mutableStateOf(-1) }

    val a11yInstruction = stringResource(R.string.storyteller_accessibility_clip_details_instruction)

    // reported by the measure policy: whether the choices overflow and which index gets the ellipsis
    val onLayoutChange = remember(expanded, clickX, onChangeState, maxLines) {
        { overflowing: Boolean, lastVisibleIndex: Int ->
            expanded.value = overflowing
            clickX.value = lastVisibleIndex
            // Passes the line limit that was in force when this lambda was built; the remember
            // keys rebuild it whenever maxLines or onChangeState changes.
            onChangeState(overflowing, maxLines)
        }
    }

    val measurePolicy = ClipDescriptionMeasurePolicy(maxLines, onLayoutChange)

    // The block itself is clickable only while the text overflows and showAll is off; a click then
    // calls onChoiceClick with a null choice and true.
    val modifier = Modifier
        .animateContentSize()
        .semantics(true) {
            // Merging descendants makes the whole block one accessibility node that announces the
            // instruction string.
            contentDescription = a11yInstruction
        }
        .clickable(enabled = expanded.value && !showAll, onClick = { onChoiceClick(null, true) })

    Layout(
        content = {
            val choiceHandlers = remember { ArrayList<ClickHandler>() }
            choiceHandlers.clear()

            choices.forEachIndexed { index, choice ->
                val isSelected = remember { mutableStateOf(false) }

                // Remembered per position on first composition; its onClick reads expanded.value
                // when clicked, so it passes the overflow flag current at click time.
                val clickHandler = remember {
                    ClickHandler(onClick = { onChoiceClick(choice, expanded.value) }, isSelected.value)
                }
                // The list is cleared above and refilled on every composition of this content, so
                // it holds one handler per current choice, in order.
                choiceHandlers.add(clickHandler)

                val boxModifier = Modifier
                    .clickable(onClick = { clickHandler.onClick() })
                    .semantics(true) {
                        // Each choice box is its own merged node labelled with the plain name,
                        // while the Text below clears its own semantics so the suffix punctuation
                        // is not read out.
                        contentDescription = (choice as CategoryItem).name
                    }
                    .thenIf(actionDispatcher != null) {
                        // Focus tracking is attached only when an action dispatcher exists; focus
                        // is copied into both the local state and the handler's selected flag.
                        onFocusChanged { focusState ->
                            isSelected.value = focusState.isFocused
                            clickHandler.selected = focusState.isFocused
                        }
                    }

                Box(boxModifier, contentAlignment = Alignment.Center) {
                    // Example: with three choices, showAll off and a report of overflow with index
                    // 1, index 0 gets ", ", index 1 gets "..." and index 2 gets "".
                    val suffix = when {
                        expanded.value && !showAll && index == clickX.value -> "..."
                        index < choices.lastIndex -> ", "
                        else -> ""
                    }

                    Text(
                        text = (choice as CategoryItem).name + suffix,
                        modifier = Modifier.clearAndSetSemantics {},
                        style = TextStyle(
                            color = Color(theme.colors.white.secondary),
                            fontSize = 16.sp,
                            fontFamily = theme.font.getFontFamily(
                                ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.REGULAR
                            )
                        )
                    )
                }
            }

            DisposableEffect(Unit) {
                // Keyed on Unit, so registration runs once each time this content enters
                // composition; the list is refilled in place, so the registered object stays the
                // same across recompositions.
                actionDispatcher?.register(choiceHandlers)

                onDispose {
                    // Unregisters that same list when the content leaves composition.
                    actionDispatcher?.unregister(choiceHandlers)
                }
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
