/*
 * Gives composables a value built from the app's StorytellerComponent, kept across recompositions
 * and rebuilt only when the key changes.
 */
package com.torsano.ui.di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

@Composable
internal fun <T> rememberComponent(
    key: String? = null,
    factory: (StorytellerComponent).() -> T,
): T {
    return remember(key) { (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).factory() }
}
