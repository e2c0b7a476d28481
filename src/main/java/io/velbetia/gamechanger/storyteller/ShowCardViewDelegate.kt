/*
 * Reports whether a card's data load succeeded by printing to standard output; on failure it
 * prints the error's message, which reads null when no error is given.
 */
package io.velbetia.gamechanger.storyteller

import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.components.cards.StorytellerCardViewDelegate

class ShowCardViewDelegate : StorytellerCardViewDelegate {
    override fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int) {
        if (success) {
            println("Card data loaded successfully!")
        } else {
            println("Card data failed to load: ${error?.message}")
        }
    }
}
