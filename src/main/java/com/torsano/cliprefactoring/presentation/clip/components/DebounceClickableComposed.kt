package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.torsano.ui.util.ClickHandler

@Composable
/**
 * A modifier that adds a debounce click handler to a composable.
 *
 * Clicks within 300 ms of the last handled click are ignored.
 *
 * @param holder Holds the callback to invoke when the composable is clicked.
 */
internal fun Modifier.DebounceClickableComposed(holder: ClickHandler): Modifier {
    // Starts at 0, so the first click passes the 300 ms check.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Remembered so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // With indication null, no press ripple is drawn. Role.Image is what accessibility services
    // announce for this element.
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = Role.Image,
        onClick = DebounceClickLambda(lastClickTime, holder),
    )
}
