package com.torsano.ui.compose.components.cards

import com.torsano.domain.entities.card.CardCollectionModel
import kotlinx.collections.immutable.toPersistentList

internal fun CardCollectionModel.toUiModel() = CardCollectionUiModel(
    id = id,
    name = name,
    categories = categories?.toPersistentList(),
    categoryDetails = categoryDetails?.toPersistentList(),
    cards = cards.map {
        // Every card is mapped with the collection-level theme, so all cards share one theme.
        it.toUiModel(theme)
    }.toPersistentList(),
    orderingMode = orderingMode
)
