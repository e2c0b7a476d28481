package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder

/**
 * Goes back one route; on the initial route (or when closeAll is true) the player is closed.
 */
class ClipBackNavigator(
    private val navController: NavHostController,
    private val initialRoute: ClipListRoute,
    private val activity: Activity,
    private val analytics: ClipAnalyticsHolder,
) : (Boolean) -> Unit {
    override fun invoke(closeAll: Boolean) {
        val current = navController.currentBackStackEntry?.toRoute<ClipListRoute>()
        if (closeAll || current == null || current == initialRoute || !navController.popBackStack()) {
            activity.trackClosedAndFinish(analytics)
        }
    }
}
