/*
 * Tags an Action with where it was triggered, whether a story page, a clip or a card, along with
 * optional analytics context and a SearchInputHolder scope.
 */
package com.torsano.ui.compose.components.cards

import com.torsano.data.SearchInputHolder
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.OpenedReason

internal sealed class ActionWrapper(
    val action: Action,
    val analyticsContext: Map<String, String>?
) {
    /**
     * Because the class is sealed, this when is exhaustive without an else branch. Adding a
     * subtype forces a new OpenedReason mapping here.
     */
    val openedReason: OpenedReason
        get() = when (this) {
            is Story -> OpenedReason.PAGE_ACTION_BUTTON
            is Clip -> OpenedReason.CLIP_ACTION_BUTTON
            is Card -> OpenedReason.CARD
        }

    class Story(
        action: Action,
        analyticsContext: Map<String, String>?,
        override val scope: SearchInputHolder
    ) : ActionWrapper(action, analyticsContext), ScopeProvider

    class Clip(
        action: Action,
        analyticsContext: Map<String, String>?,
        override val scope: SearchInputHolder
    ) : ActionWrapper(action, analyticsContext), ScopeProvider

    class Card(
        action: Action,
        analyticsContext: Map<String, String>?,
        override val scope: SearchInputHolder
    ) : ActionWrapper(action, analyticsContext), ScopeProvider
}
