/*
 * Bundles a category, its layout modifier and a back callback for a custom followable-category
 * screen.
 */
package com.torsano.ui.compose.embedded

import androidx.compose.ui.Modifier

import com.torsano.domain.entities.StorytellerCategory

data class StorytellerFollowableCategoryCustomScreen(
    val modifier: Modifier,
    val category: StorytellerCategory,
    val onBackClicked: () -> Unit
)
