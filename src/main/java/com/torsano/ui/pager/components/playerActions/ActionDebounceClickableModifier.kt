/*
 * Builds the composable body of a debounced clickable modifier. A remembered click timestamp and
 * interaction source feed a clickable with no indication, whose callback is an
 * ActionDebouncedClick wrapping action.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Factory for a `composed` modifier: a debounced clickable without indication for [action].
 */
fun actionDebounceClickableModifier(
    action: ShareAction
): @Composable Modifier.() -> Modifier = {
    val clickTime = remember {
        // Starting at zero lets the first click pass the one-second check.
        mutableLongStateOf(0L)
    }

    val interaction = remember {
        // Remembered so recomposition reuses one interaction source.
        MutableInteractionSource()
    }
    Modifier.clickable(
        interactionSource = interaction,
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = Role.Image,
        onClick = ActionDebouncedClick(clickTime, action)
    )
}
