/*
 * Marks cards as disliked by adding their ids to the dislike set of the shared selection store in
 * card storage.
 */
package com.torsano.domain.usecases.card

import com.torsano.domain.repository.CardRepository
import com.torsano.remote.card.RemoteCardRepository

class DislikeCardsUseCase(
    private val repository: CardRepository
) {
    fun dislikeCards(cardIds: Set<String>) {
        // The repository must be a RemoteCardRepository, or this cast throws ClassCastException.
        val remoteCardRepository = repository as RemoteCardRepository
        remoteCardRepository.cardStorage.cardSelectionStore.dislikedCardIds.addAll(cardIds)
    }
}
