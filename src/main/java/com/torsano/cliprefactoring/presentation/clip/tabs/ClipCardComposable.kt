package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.util.followablelayout.FollowableLayoutController

/**
 * Delegates rendering to [DefaultFollowableCategory], passing through all parameters.
 */
@Composable
fun ClipCardComposable(
    followableLayout: FollowableLayoutController,
    category: StorytellerCategory,
    clip: ClipModel,
    uiModel: FollowableCategoriesLimitsHolder,
    theme: UiTheme.Theme,
    styleMap: Map<String, Any?>,
    onSelect: (ClipModel) -> Unit,
    onLongPress: (ClipModel) -> Unit,
    onAction: (ClipModel) -> Unit,
    onDismiss: () -> Unit,
) =
    DefaultFollowableCategory(
        followableLayout = followableLayout,
        category = category,
        clip = clip,
        uiModel = uiModel,
        theme = theme,
        styleMap = styleMap,
        onSelect = onSelect,
        onLongPress = onLongPress,
        onAction = onAction,
        onDismiss = onDismiss,
    )
