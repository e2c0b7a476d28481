package com.torsano.remote.card

import java.util.concurrent.ConcurrentHashMap

/**
 * Ids of the cards the user liked and disliked. The two sets are independent.
 */
internal class CardSelectionStore {
    val likedCardIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val dislikedCardIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
}
