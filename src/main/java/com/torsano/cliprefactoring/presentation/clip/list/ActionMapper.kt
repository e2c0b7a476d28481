package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.Action
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.bottomsheet.BottomSheetHeight

/**
 * Maps an empty-state action from the theme settings to an [Action] and passes it to onAction.
 */
internal inline fun ActionMapper(
    crossinline onAction: (Action) -> Unit,
): (SettingsTheme.Behavior.Following.EmptyState.EmptyAction) -> Unit = { action ->
    onAction(Action(
        url = action.url,
        text = action.text,
        playStoreBundleId = action.playStoreBundleId,
        type = ActionType.entries.firstOrNull { it.name == action.type?.name } ?: ActionType.NONE,
        id = action.sheetId,
        sheetHeight = BottomSheetHeight.fromSheetSize(action.sheetHeight),
        sheetTitle = action.sheetTitle,
    ))
}
