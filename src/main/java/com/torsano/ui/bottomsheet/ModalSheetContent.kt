/*
 * Lays out the body of the modal sheet inside a column. It first applies the status-bar effect for
 * the sheet state, then renders BottomSheetContent, with its collapse action backed by a
 * HideSheetLauncher that hides the sheet in scope and then calls onHidden with the shared result.
 */
package com.torsano.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ModalSheetContent(
    private val sheetState: SheetState,
    private val expanded: Boolean,
    private val content: (Any?) -> Unit,
    private val config: BottomSheetConfig,
    private val title: String,
    private val onDismissRequest: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val onHidden: (Any?) -> Unit,
    private val result: Ref.ObjectRef<Any?>
) {
    @Composable
    fun ColumnScope.Content() {
        StatusBarIconsFixEffect(sheetState)
        // Dismiss and collapse take different paths: onDismissRequest is passed through unchanged,
        // while collapse waits for the sheet to hide first.
        BottomSheetContent(
            expanded = expanded,
            content = content,
            config = config,
            title = title,
            onDismissRequest = onDismissRequest,
            onCollapse = HideSheetLauncher(
                scope = scope,
                sheetState = sheetState,
                onHidden = onHidden,
                result = result
            )
        )
    }
}
