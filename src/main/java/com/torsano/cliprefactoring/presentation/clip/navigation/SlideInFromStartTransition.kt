/*
 * Enter transition that slides content in horizontally from a negative, full-width offset. It runs
 * for 300 ms at constant linear speed and does not read the scope argument.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally

internal object SlideInFromStartTransition :
    (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(durationMillis = 300, easing = LinearEasing),
            initialOffsetX = NegatedOffsetFunction,
        )
}
