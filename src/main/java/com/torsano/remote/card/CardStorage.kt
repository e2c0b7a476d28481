package com.torsano.remote.card

/**
 * In-memory card state shared by the card use cases.
 */
internal class CardStorage {
    val cardSelectionStore = CardSelectionStore()
}
