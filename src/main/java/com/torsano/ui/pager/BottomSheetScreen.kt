/*
 * Shows the pager's bottom sheet for the given state: nothing when closed, the built-in
 * StorytellerBottomSheet when opened internally, or content from the host delegate.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.Composable
import com.torsano.Storyteller
import com.torsano.ui.bottomsheet.StorytellerBottomSheet

@Composable
fun BottomSheetScreen(
    state: BottomSheetState,
    onLoadingStateListener: (String) -> Unit,
    onDismiss: (Unit) -> Unit,
    onRetryClick: (Unit) -> Unit
) {
    // In the OpenByDelegate branch nothing is drawn when no delegate is set or it returns null;
    // the delegate's no-argument dismiss is adapted to the (Unit) -> Unit callback.
    when(state) {
        is BottomSheetState.ClosedSheet -> Unit
        is BottomSheetState.OpenByStoryteller -> {
            StorytellerBottomSheet(
                state,
                onLoadingStateListener,
                onRetryClick,
                onDismiss
            )
        }
        is BottomSheetState.OpenByDelegate -> {
            // The host app may supply its own sheet content
            Storyteller.storytellerDelegate?.bottomSheetScreen(
                custom = { state.ViewHolderBindingSpecAdapter },
                onDismiss = { onDismiss(Unit) }
            )?.invoke()

        }
    }
}
