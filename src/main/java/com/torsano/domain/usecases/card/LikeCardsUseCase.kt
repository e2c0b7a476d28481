/*
 * Marks cards as liked by adding their ids to the like set of the shared selection store in card
 * storage.
 */
package com.torsano.domain.usecases.card

import com.torsano.domain.repository.CardRepository
import com.torsano.remote.card.RemoteCardRepository

class LikeCardsUseCase(
    private val repository: CardRepository
) {
    fun likeCards(cardIds: Set<String>) {
        // The repository must be a RemoteCardRepository, or this cast throws ClassCastException.
        val remoteCardRepository = repository as RemoteCardRepository
        remoteCardRepository.cardStorage.cardSelectionStore.likedCardIds.addAll(cardIds)
    }
}
