/*
 * Describes the share button in the player's action column: a drawable plus a DismissPlayerLambda
 * callback, with the count fixed at -1 so no count label is drawn.
 */
package com.torsano.ui.pager.components.playerActions

import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerDrawable
import com.torsano.ui.pager.DismissPlayerLambda

class ShareAction(val icon: StorytellerDrawable, val onClick: DismissPlayerLambda) : StoryPlayerAction() {
    // A negative count hides the count label
    val shareCount: Int = -1

    /**
     * Hashes the same three values that equals compares, so equal actions hash alike; onClick is
     * compared with the lambda's own equals.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = result * 31 + shareCount.hashCode()
        return result * 31 + onClick.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareAction) return false
        if (icon != other.icon) return false
        if (shareCount != other.shareCount) return false
        return onClick == other.onClick
    }

    override fun toString(): String =
        "ShareAction(icon=" + icon + ", shareCount=" + shareCount + ", onClick=" + onClick + ")"
}
