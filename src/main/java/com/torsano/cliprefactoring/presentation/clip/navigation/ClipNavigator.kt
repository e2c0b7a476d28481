package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.navigation.NavHostController
import androidx.navigation.toRoute

/**
 * Opens the given category of the current collection on top of the current route.
 */
class ClipNavigator(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(categoryId: String) {
        val current = navController.currentBackStackEntry?.toRoute<ClipListRoute>() ?: return
        navController.navigate(
            ClipListRoute(
                collectionId = current.collectionId,
                category = categoryId,
                parentRoute = current.category ?: current.collectionId,
            )
        )
    }
}
