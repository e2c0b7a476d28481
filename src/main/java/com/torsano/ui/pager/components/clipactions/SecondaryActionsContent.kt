/*
 * Lays out one rounded, tinted button per secondary action, each showing the action's text styled
 * from the theme. The class holds the actions and styling, and composing it through invoke emits
 * the buttons. As each button is composed, its ClickHandler is added to a shared list. After the
 * loop, a DisposableEffect hands the current dispatcher to every handler in that list.
 */
package com.torsano.ui.pager.components.clipactions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsano.domain.entities.Action
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.compose.search.applyButtonCaseFromTheme
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ClickHandler

import kotlinx.collections.immutable.PersistentList

internal class SecondaryActionsContent(
    private val actions: PersistentList<Action>,
    private val cornerRadius: Int,
    private val backgroundColor: Color,
    private val actionListener: ActionDispatcher?,
    private val onActionClick: (Int, Action) -> Unit,
    private val theme: UiTheme.Theme
) {
    @Composable
    operator fun invoke() {
        // The list survives recomposition, so it is cleared first to hold only this pass's
        // handlers; otherwise each recomposition would append duplicates.
        val clickHandlers = remember { mutableListOf<ClickHandler>() }
        clickHandlers.clear()

        // The remember calls inside this loop are tracked by position, so if the actions reorder,
        // the ripple state and handlers stay with the slot rather than with the action.
        actions.forEachIndexed { index, action ->
            val ripple = remember { mutableStateOf(false) }
            // remember is keyed on index and action, so the handler is rebuilt when either changes
            // at this position in the loop.
            val clickHandler = remember(index, action) {
                // The handler is given a callback that reports this index and action, plus the
                // ripple flag's value at the time it was created.
                ClickHandler(
                    {
                        onActionClick(index, action)
                    },
                    ripple.value,
                )
            }
            // Collecting the handlers here lets the effect below reach every button from this
            // pass.
            clickHandlers.add(clickHandler)
            // Modifier order matters: clip comes before background so the fill gets the rounded
            // corners, and padding comes last so the clickable and background area include the
            // padding.
            val modifier = Modifier
                .pointerInput(Unit) {
                    // Keeps the touch on the button from reaching the surrounding pager
                    awaitEachGesture { awaitFirstDown(requireUnconsumed = false).consume() }
                }
                .wrapContentSize()
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(backgroundColor)
                .clickable(onClick = clickHandler::onClick)
                .conditional(actionListener != null) {
                    // The ripple gets the current ripple flag and uses the handler's onRippleEnded
                    // as its end callback; the conditional wrapper is passed whether
                    // actionListener is null.
                    ripple(
                        color = Color.White,
                        radius = cornerRadius.dp,
                        bounded = true,
                        rippleState = ripple.value,
                        ripple = clickHandler::onRippleEnded
                    )
                }
                .padding(horizontal = 8.dp, vertical = 5.dp)
            // A null text renders as an empty label, not a missing button.
            val actionTextValue = action.text ?: ""
            val buttonSpecificText =
                actionTextValue.applyButtonCaseFromTheme(theme.buttons)
            // The text color and bold font come from the theme, while size and line height are
            // fixed.
            val buttonTextStyle = TextStyle(
                color = Color(theme.colors.white.primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,     // Bold
                fontFamily = theme.font.getFontFamily(
                    ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.BOLD
                ),
                lineHeight = 18.sp
            )
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                // Long labels stay on one line and are cut with an ellipsis.
                Text(
                    text = buttonSpecificText,
                    style = buttonTextStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // Keyed on the handlers and the dispatcher, so this runs again when either changes. It
        // hands the dispatcher to the current handlers. Nothing is done when it leaves.
        DisposableEffect(clickHandlers.toList(), actionListener) {
            // Each handler receives the dispatcher, which may be null when no dispatcher is
            // provided.
            clickHandlers.forEach { clickHandler -> clickHandler.onDispose(actionListener) }
            onDispose { }
        }
    }
}
