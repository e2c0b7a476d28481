/*
 * Immutable screen state for a card collection: loading flags, optional error text and loaded
 * model.
 */
package com.torsano.ui.compose.components.cards

internal data class CardCollectionUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val cardCollection: CardCollectionUiModel? = null,
    val isActionContentLoading: Boolean = false
) {
    /**
     * Derived from error alone, so any non-null message marks the state as failed.
     */
    val isError: Boolean get() = error != null
}
