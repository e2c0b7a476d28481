package com.torsano.remote.card

import com.torsano.domain.repository.CardRepository

/**
 * Card repository backed by the API; [cardStorage] keeps what the user did with cards in memory.
 */
internal class RemoteCardRepository(
    val cardStorage: CardStorage,
) : CardRepository
