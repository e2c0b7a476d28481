/*
 * Each call builds a new clickable Modifier from the plain Modifier, wrapping the stored callback
 * in ClickActionLambda.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.ui.Modifier
import com.torsano.ui.util.ClickableUtils

internal class ClipClickableModifierLambda(
    private val content: () -> Unit,
) : () -> Modifier {

    override fun invoke(): Modifier =
        ClickableUtils.makeModifier(
            Modifier,
            content = ClickActionLambda(content),
        )
}
