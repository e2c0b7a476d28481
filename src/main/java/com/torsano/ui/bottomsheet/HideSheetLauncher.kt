/*
 * Turns the suspending HideSheetAction into a plain no-argument callback by launching it in the
 * given scope, so callers that cannot suspend can hide the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.torsano.ui.bottomsheet

import androidx.compose.material3.SheetState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onHidden: (Any?) -> Unit,
    private val result: Ref.ObjectRef<Any?>
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once, and the hide and onHidden run later unless the scope is
        // cancelled first.
        scope.launch {
            HideSheetAction(sheetState, onHidden, result).invoke()
        }
    }
}
