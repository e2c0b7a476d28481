package com.torsano.remote.card

import com.torsano.domain.entities.card.CardCollectionModel
import com.torsano.domain.repository.CardRepository
import com.torsano.remote.card.CardMapper.toModel
import com.torsano.remote.common.ApiResponseMapper

/**
 * Card repository backed by the API; [cardStorage] keeps what the user did with cards in memory.
 */
internal class RemoteCardRepository(
    val cardStorage: CardStorage,
    private val cardApi: CardApi,
) : CardRepository {

    /**
     * The collection with this id, or null when the API has none (HTTP 404). Other failures throw
     * a StorytellerError.
     */
    suspend fun getCardCollection(collectionId: String): CardCollectionModel? =
        ApiResponseMapper.mapResponse(cardApi.getCardCollection(collectionId), null)?.toModel()
}
