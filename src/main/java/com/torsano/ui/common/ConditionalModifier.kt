@file:JvmName("ConditionalModifier")

package com.torsano.ui.common

import androidx.compose.ui.Modifier

/**
 * Appends the modifiers built by [modifier] only when [condition] is true; otherwise the chain is
 * returned unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
