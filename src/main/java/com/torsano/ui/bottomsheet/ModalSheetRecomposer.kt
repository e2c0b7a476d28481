/*
 * Wraps a call to StorytellerBottomSheet in a composable no-argument function object. All of its
 * arguments are captured at construction, so the sheet can be passed around and composed later.
 */
package com.torsano.ui.bottomsheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ModalSheetRecomposer(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val title: String,
    private val config: BottomSheetConfig,
    private val content: (Any?) -> Unit,
    private val onHidden: (Any?) -> Unit,
    private val onDismissRequest: (Any?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument is forwarded unchanged, so a new instance is needed to show a different
        // sheet.
        StorytellerBottomSheet(
            modifier = modifier,
            sheetState = sheetState,
            title = title,
            config = config,
            content = content,
            onHidden = onHidden,
            onDismissRequest = onDismissRequest,
        )
    }
}
