package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

/**
 * Disposable effect body: if a category is pending, navigates to a [ClipListRoute] for it and
 * clears the pending value. The returned result removes the clip's cache entry on dispose.
 */
internal fun ClipListNavigationEffect(
    route: ClipListRoute,
    state: StorytellerEmbeddedClipsState?,
    navController: NavHostController,
    pendingCategoryState: MutableState<String?>,
    container: ClipNavigationViewModel,
    clipKey: ClipKey,
): DisposableEffectScope.() -> DisposableEffectResult = {
    if (pendingCategoryState.value != null) {
        // Capture the value before it is reset.
        val pendingCategory = pendingCategoryState.value
        // The target keeps the current collection and clip ids and swaps in only the pending
        // category.
        val targetRoute = ClipListRoute(
            collectionId = route.collectionId,
            clipId = route.clipId,
            category = pendingCategory,
        )

        // Reset before navigating.
        pendingCategoryState.value = null
        state?.resetInitialCategory()

        // Because the pending value is null by now, a later run of this effect will not navigate
        // again for the same category. The cache-entry disposable is returned whether or not
        // navigation happened.
        navController.navigate(targetRoute)
    }

    ClipCacheEntryDisposable(container, clipKey)
}
