/*
 * Stateless pass-through composable: every parameter goes to the renderer under the same name, so
 * positions, theme, modifier and the four callbacks reach it untouched. ClipItemContentCopyLambda
 * has the same signature and body, so both have to be updated together when the render parameters
 * change.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.theme.builders.UiTheme

@Composable
/**
 * Renders the given clip through [ClipProgressManager.render].
 */
internal fun ClipItemContentLambda(
    model: ClipModel,
    startPosition: Long,
    endPosition: Long,
    enabled: Boolean,
    onClick: (ClipModel) -> Unit,
    onLongClick: (ClipModel) -> Unit,
    onContent: (Boolean, Long, Long) -> Unit,
    onSwipe: (Float) -> Unit,
    modifier: Modifier,
    theme: UiTheme.Theme,
) {
    ClipProgressManager.render(
        model = model,
        startPosition = startPosition,
        endPosition = endPosition,
        enabled = enabled,
        onClick = onClick,
        onLongClick = onLongClick,
        onContent = onContent,
        onSwipe = onSwipe,
        modifier = modifier,
        theme = theme,
    )
}
