/*
 * Moves a card between MINIMIZED and IN_BETWEEN as the collapsed flag changes, calling
 * animateProgress with the new state after each switch. showCollapsedCardState records that the
 * card was seen uncollapsed and gates entry. stateOfCollapsedCard records that an entry happened,
 * so leaving only runs after one.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

suspend fun minimizeAnimation(
    isCollapsed: Boolean,
    sizeAnimatable: Animatable<Float, AnimationVector1D>,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    density: Density,
    showCollapsedCardState: MutableState<Boolean>,
    cardStateChange: MutableState< CardState>,
    stateOfCollapsedCard: MutableState<Boolean>
) {
    // Mark that the card has been shown while not collapsed
    if (!isCollapsed) {
        showCollapsedCardState.value = true
    }
    // All three conditions must hold; for example, a card already IN_BETWEEN, or one never seen
    // uncollapsed, is left unchanged.
    if (isCollapsed && showCollapsedCardState.value && cardStateChange.value == CardState.MINIMIZED) {
        // Enter IN_BETWEEN animation
        stateOfCollapsedCard.value = true
        cardStateChange.value = CardState.IN_BETWEEN
        animateProgress(
            cardStateChange.value, sizeAnimatable, alphaAnimatable, density, false
        )
    } else if (!isCollapsed && stateOfCollapsedCard.value) {
        // Leaving collapsed state: reset flag and return to MINIMIZED
        stateOfCollapsedCard.value = false
        // The flag is cleared even when the card is not IN_BETWEEN, and in that case no animation
        // runs.
        if (cardStateChange.value == CardState.IN_BETWEEN) {
            cardStateChange.value = CardState.MINIMIZED
            animateProgress(
                cardStateChange.value, sizeAnimatable, alphaAnimatable, density, false
            )
        }
    }
}
