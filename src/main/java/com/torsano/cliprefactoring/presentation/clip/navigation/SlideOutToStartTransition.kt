/*
 * Exit transition that slides content out horizontally to a negative, full-width offset. It runs
 * for 300 ms at constant linear speed and does not read the scope argument.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally

internal object SlideOutToStartTransition :
    (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(durationMillis = 300, easing = LinearEasing),
            targetOffsetX = NegativeOffsetFunction,
        )
}
