/*
 * Suspends until the sheet is hidden, then passes the shared result to onHidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.torsano.ui.bottomsheet

import androidx.compose.material3.SheetState
import kotlin.jvm.internal.Ref

internal class HideSheetAction(
    private val sheetState: SheetState,
    private val onHidden: (Any?) -> Unit,
    private val result: Ref.ObjectRef<Any?>
) {
    suspend operator fun invoke() {
        sheetState.hide()
        // Read only after hide returns, so the latest stored value is passed.
        onHidden(result.element)
    }
}
