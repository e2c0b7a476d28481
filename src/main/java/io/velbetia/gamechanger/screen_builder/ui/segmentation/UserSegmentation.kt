/*
 * Decides whether a widget is visible from its segmentation rules and the login state that
 * LoginManager reports. Only the first non-null logic found among all conditions counts. A "show"
 * rule reveals the widget to matching users, and any other visibility hides it from them.
 */
package io.velbetia.gamechanger.screen_builder.ui.segmentation

import android.content.Context
import android.util.Log
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

object UserSegmentation {
    val TAG = this::class.simpleName

    fun segmentationCheck(
        context: Context?,
        item: WidgetContent,
    ): Boolean {
        // Walks the blocks and their conditions in order, skipping nulls, and keeps only the first
        // logic found, so later rules have no effect.
        val logic =
            item.segmentation?.logicBlocks
                ?.asSequence()
                ?.filterNotNull()
                ?.flatMap { it.conditions ?: emptyList() }
                ?.filterNotNull()
                ?.mapNotNull { it.logic }
                ?.firstOrNull()

        if (logic == null) return true
        if (context == null) return true // can't check context, show by default

        // Any visibility other than "show" inverts the result, so matching users are hidden
        // instead.
        val showLogic = logic.visibility == "show"
        val authMethod = LoginManager.getAuthMethod(context)
        val isLoggedIn = authMethod.isUserLoggedIn

        // Example: segment "logged-out" with visibility "hide" and a logged-out user gives true ==
        // false, so the result is false and the widget is hidden.
        val isVisible = when (logic.segment) {
            "logged-in" -> isLoggedIn == showLogic
            "logged-out" -> !isLoggedIn == showLogic
            else -> customSegmentMatches(context, logic.segment, showLogic, isLoggedIn)
        }

        Log.d(TAG, "segmentationCheck: ${item.widgetID} : $isVisible")
        return isVisible
    }

    private fun customSegmentMatches(
        context: Context,
        segment: String?,
        showLogic: Boolean,
        isLoggedIn: Boolean
    ): Boolean {
        // a logged-out user belongs to no custom segment
        if (!isLoggedIn) return !showLogic

        // without saved segment data the widget is shown
        val savedSegments =
            LoginManager.getAuthMethod(context).userSegmentData?.data?.attributes?.segments ?: return true

        return if (savedSegments.contains(segment)) {
            showLogic
        } else {
            !showLogic
        }
    }
}
