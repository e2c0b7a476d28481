/*
 * Opens the Media Router device dialog for a context: a chooser dialog when no matching route is
 * selected, otherwise a controller dialog for the selected route. The selector drives both the
 * router callback registration and which dialog is chosen, so it should be set before showDialog
 * is called. The dialogs come from dialogFactory and are attached to the support FragmentManager
 * of the activity found by unwrapping the stored context.
 */
package com.bitmovin.player.core.cast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import java.lang.ref.WeakReference

/**
 * Similar to Google Cast sdk, providing the same device control dialog using the Bitmovin player.
 *
 * By default, the dialogFactory is the default `MediaRouteDialogFactory` provided by the Google SDK.
 */
internal class CastDialogController(context: Context) {
    /**
     * Held weakly so the controller does not keep the context alive; once it is collected,
     * findActivity returns null and showDialog fails.
     */
    private val contextRef = WeakReference(context)
    private val router: MediaRouterWrapper = MediaRouterProvider.getWrapper(context)
    private val callback = MediaRouterCallback(this)
    /**
     * The callback is registered only while the selector is non-empty. On a change, the old
     * registration is removed before the new one is added, and assigning an equal selector does
     * nothing.
     */
    var selector: MediaRouteSelector = MediaRouteSelector.EMPTY
        set(newSelector) {
            if (field != newSelector) {
                if (!field.isEmpty) {
                    router.removeCallback(callback)
                }
                if (!newSelector.isEmpty) {
                    router.addCallback(newSelector, callback)
                }
                field = newSelector
            }
        }
    var dialogFactory: MediaRouteDialogFactory = MediaRouteDialogFactory.getDefault()

    /**
     * Walks the ContextWrapper chain through baseContext until an Activity is found; a context
     * that is not a wrapper ends the search with null.
     */
    private fun findActivity(): Activity? {
        var context = contextRef.get()

        while (context is ContextWrapper) {
            if (context is android.app.Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Yields null both when no activity is found and when the activity is not a FragmentActivity,
     * because only a support FragmentManager can host these dialog fragments.
     */
    private fun findFragmentManager(): FragmentManager? {
        val activity = findActivity()

        return if (activity is FragmentActivity) {
            activity.supportFragmentManager
        } else {
            null
        }
    }

    /**
     * Returns true when a dialog was shown and false when a dialog of the same kind is already
     * attached. Throws IllegalStateException through error() when the context is a finishing
     * Activity or no FragmentActivity can be found.
     */
    fun showDialog(): Boolean {
        val context = contextRef.get()
        // Only a context that is itself an Activity is checked for finishing; an activity reached
        // through a wrapper is not.
        if (context is android.app.Activity && (context as android.app.Activity).isFinishing) {
            error("Invalid Context! Ensure to call BitmovinCastManager.getInstance().updateContext(…) before")
        }

        val fm = findFragmentManager() ?: error("The activity must be a subclass of FragmentActivity")
        val routeInfo = router.selectedRoute
        // we decide when to show chooser or controller dialog depending on
        // the respective matching of the type of selected route with the given selector
        if (routeInfo.isDefaultOrBluetooth || !routeInfo.matchesSelector(selector)) {
            // The tag lookup prevents stacking a second chooser when showDialog is called
            // repeatedly.
            if (fm.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) {
                // Route chooser dialog has been already shown
                return false
            }

            val chooserDialogFragment = dialogFactory.onCreateChooserDialogFragment()
            // The chooser lists only routes matching the same selector that the callback was
            // registered with.
            chooserDialogFragment.routeSelector = selector
            chooserDialogFragment.show(fm, CHOOSER_FRAGMENT_TAG)
        } else {
            if (fm.findFragmentByTag(CONTROLLER_FRAGMENT_TAG) != null) {
                // Route controller dialog has been already shown
                return false
            }
            val controllerDialogFragment = dialogFactory.onCreateControllerDialogFragment()
            controllerDialogFragment.show(fm, CONTROLLER_FRAGMENT_TAG)
        }
        return true
    }

    companion object {
        /**
         * These tags are used both to attach the fragments and to detect an already-shown dialog.
         */
        const val CHOOSER_FRAGMENT_TAG = "MediaRouteChooserDialogFragment"
        const val CONTROLLER_FRAGMENT_TAG = "MediaRouteControllerDialogFragment"
    }
}
