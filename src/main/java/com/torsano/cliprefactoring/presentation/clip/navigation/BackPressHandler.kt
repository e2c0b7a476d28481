package com.torsano.cliprefactoring.presentation.clip.navigation

import android.app.Activity
import androidx.navigation.NavHostController
import com.torsano.cliprefactoring.presentation.model.ClipAnalyticsHolder
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

/**
 * At the top-level route, the host's
 * [StorytellerClipsFragment.Listener.onTopLevelBackPressed][com.torsano.ui.pager.StorytellerClipsFragment.Listener.onTopLevelBackPressed]
 * gets the press first; inner routes pop the [NavHostController]. If neither handles the press,
 * [trackClosedAndFinish] is called.
 */
internal fun BackPressHandler(
    route: ClipListRoute,
    state: StorytellerEmbeddedClipsState?,
    activity: Activity,
    model: ClipAnalyticsHolder,
    navController: NavHostController,
): () -> Unit = {
    if (route.parentRoute == null) {
        // With no state or listener, the safe call yields null, and the activity closes.
        if (state?.getListener()?.onTopLevelBackPressed() != true) {
            activity.trackClosedAndFinish(model)
        }
    } else if (!navController.popBackStack()) {
        // popBackStack returns false when nothing can be popped, so an empty back stack closes the
        // screen.
        activity.trackClosedAndFinish(model)
    }
}
