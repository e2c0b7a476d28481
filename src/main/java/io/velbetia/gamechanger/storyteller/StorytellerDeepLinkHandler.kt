/*
 * Opens a URI through Storyteller when Storyteller recognises it as its own deep link, returning
 * true only then so callers can route other links elsewhere.
 */
package io.velbetia.gamechanger.storyteller

import android.app.Activity
import android.net.Uri
import com.torsano.Storyteller

object StorytellerDeepLinkHandler {

    fun maybeHandleDeepLink(activity: Activity, data: Uri?): Boolean {
        if (data != null && Storyteller.isStorytellerDeepLink(data.toString())) {
            Storyteller.openDeepLink(activity, data.toString())
            return true
        }

        return false
    }
}
