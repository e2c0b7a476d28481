@file:JvmName("StorytellerCardKt")

package com.torsano.ui.compose.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A Storyteller composable that renders the cards of a collection.
 *
 * @param dataModel [StorytellerCardDataModel] for the collection, holding the collectionId
 * and an optional context map
 *
 * @param modifier [Modifier] for the card
 *
 * @param state [StorytellerCardState] that can be used to reload the data
 *
 * @param delegate [StorytellerCardViewDelegate] that gets invoked on completion of the data loading
 *
 * */
@Composable
public fun StorytellerCard(
    dataModel: StorytellerCardDataModel,
    modifier: Modifier = Modifier,
    state: StorytellerCardState = rememberStorytellerCardState(key = dataModel.collectionId),
    delegate: StorytellerCardViewDelegate? = null,
) {
    // The default state is keyed by collectionId. Switching to another collection therefore drops
    // any pending reload request.
    CardCollection(
        dataModel = dataModel,
        state = state,
        modifier = modifier,
        delegate = delegate
    )
}

/**
 * Remember the state for the [StorytellerCard] composable
 *
 * @param key Key whose change creates a new state
 *
 * */
@Composable
public fun rememberStorytellerCardState(key: Any? = null): StorytellerCardState {
    // A fresh state, with shouldReload false, is created only when key changes. With the same key,
    // a pending reload survives recomposition.
    return remember(key) { StorytellerCardState() }
}
