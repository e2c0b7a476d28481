package com.torsano.ui.util

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/**
 * The pointer block the list entry points attach to their row or grid: it follows every pointer
 * event in the initial pass and consumes none, so the tiles' own clicks and the list's scrolling
 * are left as they are. [completion] is the continuation a suspend block is created with (null for
 * a fresh block).
 */
internal class PointerInputBlock(
    @Suppress("unused") private val completion: Continuation<Unit>?
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial)
            }
        }
    }
}
