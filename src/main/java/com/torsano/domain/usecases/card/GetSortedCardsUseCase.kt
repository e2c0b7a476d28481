/*
 * Loads a card collection, tags each card with whether its id is in the liked and disliked id sets
 * of the shared selection store, and returns the collection with its cards sorted by a comparator
 * picked from its ordering mode. The like and dislike use cases write those sets, so a call sees
 * every id they have added before it. When the repository has no collection for the id, the call
 * returns null and nothing is flagged or sorted.
 */
package com.torsano.domain.usecases.card

import com.torsano.domain.entities.card.CardCollectionModel
import com.torsano.domain.entities.card.CardModel
import com.torsano.domain.entities.card.CardOrdering
import com.torsano.domain.entities.card.InteractionStatus
import com.torsano.remote.card.RemoteCardRepository

internal class GetSortedCardsUseCase(
    private val cardRepository: RemoteCardRepository,
    private val sortCardsByOrderingModeUseCase: SortCardsByOrderingModeUseCase
) {
    suspend fun getSortedCards(cardCollectionId: String): CardCollectionModel? {
        val initialCardCollection = cardRepository.getCardCollection(cardCollectionId)

        if (initialCardCollection == null) {
            return null
        }

        val cardSelectionStore =
            cardRepository.cardStorage.cardSelectionStore
        // Each card is rebuilt as a CardModel with every other field copied unchanged; only
        // interactionStatus comes from the store, so a card whose id is in neither set gets liked
        // false and disliked false.
        val cardsWithInteractionStatus = initialCardCollection.cards.map { card ->
            val cardIsLiked =
                cardSelectionStore.likedCardIds.contains(card.id)
            // The two flags are read independently of each other.
            val cardIsDisliked =
                cardSelectionStore.dislikedCardIds.contains(card.id)

            val interactionStatus = InteractionStatus(
                cardIsLiked,
                cardIsDisliked
            )

            CardModel(
                id = card.id,
                title = card.title,
                subtitle = card.subtitle,
                background = card.background,
                aspectRatio = card.aspectRatio,
                textOverContent = card.textOverContent,
                action = card.action,
                buttonText = card.buttonText,
                interactionStatus = interactionStatus,
                isPinned = card.isPinned,
                isLive = card.isLive
            )
        }

        // The flagged cards go into the collection before sorting, so the comparators below see
        // the interaction status on every card.
        val cardCollection = initialCardCollection.copyWithCards(cardsWithInteractionStatus)

        // sortedWith is stable, so cards that compare equal keep their order from the collection.
        // Adding a CardOrdering requires a branch here.
        val sortedCards = when (cardCollection.orderingMode) {
            CardOrdering.STATIC -> cardCollection.cards.sortedWith(
                TertiaryFlagComparator()
            )
            CardOrdering.VIEWED -> cardCollection.cards.sortedWith(
                PrimaryFlagThenOrderComparator(PrimaryFlagComparator())
            )
            CardOrdering.TAPPED -> cardCollection.cards.sortedWith(
                PrimaryFlagThenNameComparator(SecondaryFlagComparator())
            )
        }

        // The sorted list is put back through copyWithCards on the flagged collection, not the one
        // first loaded.
        return cardCollection.copyWithCards(sortedCards)
    }
}
