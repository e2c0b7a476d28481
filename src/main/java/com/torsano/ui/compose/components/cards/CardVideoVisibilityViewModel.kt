package com.torsano.ui.compose.components.cards

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Picks the one video card that plays: of the video cards on screen, the one with the largest
 * visible portion. A card that is off screen (portion 0) or removed cannot play.
 */
internal class CardVideoVisibilityViewModel : ViewModel() {

    private val cardDistances = LinkedHashMap<String, Float>()

    private val mutableCurrentlyPlayingVideoId = MutableStateFlow<String?>(null)
    val currentlyPlayingVideoId: StateFlow<String?> = mutableCurrentlyPlayingVideoId.asStateFlow()

    fun addToCardDistances(cardId: String, portion: Float) {
        cardDistances[cardId] = portion
        updateCurrentlyPlaying()
    }

    fun removeCard(cardId: String) {
        cardDistances.remove(cardId)
        updateCurrentlyPlaying()
    }

    private fun updateCurrentlyPlaying() {
        mutableCurrentlyPlayingVideoId.value =
            cardDistances.filterValues { it > 0f }.maxByOrNull { it.value }?.key
    }
}
