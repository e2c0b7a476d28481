/*
 * Turns a category selection into navigation by calling the navigator with the chosen category. It
 * only does so when that category differs from the one in the held clip key, so choosing the
 * current category again does nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.presentation.clip.navigation.ClipNavigator

internal class CategoryNavigationHandler(
    private val clipKey: ClipKey,
    private val navigator: ClipNavigator,
) : (String, String) -> Unit {
    override fun invoke(
        navCategoryId: String,
        navClipId: String,
    ) {
        val shouldUpdate = this@CategoryNavigationHandler.clipKey.categoryId != navCategoryId
        if (shouldUpdate) {
            navigator.invoke(navCategoryId)
        }
    }
}
