package com.torsano.ui.di

import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.compose.components.cards.StorytellerCardViewDelegate
import com.torsano.ui.di.compose.card.CardComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The objects of one card collection: the collection id, the app's analytics context, the
 * optional delegate told of each load, and one theme resolver for the collection.
 */
internal class CardCollectionComponent(
    val storytellerComponent: StorytellerComponent,
    val collectionId: String,
    val context: Map<String, String>?,
    val delegate: StorytellerCardViewDelegate?,
) : CardComponent {
    val themeHolderProvider: Provider<StyledThemeResolver> = DoubleCheck.provider(Provider { StyledThemeResolver() })
}
