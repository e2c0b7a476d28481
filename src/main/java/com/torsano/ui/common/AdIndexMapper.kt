package com.torsano.ui.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.torsano.R

/**
 * Small shared helpers of the SDK's UI layer.
 */
internal object AdIndexMapper {

    /**
     * True when the context's configuration is in night (dark) mode.
     */
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * True while the state is at least STARTED, that is, the screen is visible.
     */
    fun isActiveState(state: Lifecycle.State): Boolean = state.isAtLeast(Lifecycle.State.STARTED)

    /**
     * True on tablet layouts (the storyteller_isTablet resource).
     */
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.storyteller_isTablet)

    /**
     * The text as a [Uri], or null when it cannot be parsed.
     */
    fun parseUri(text: String): Uri? = try {
        Uri.parse(text)
    } catch (e: Exception) {
        null
    }

    /**
     * Every activity that can handle [intent].
     */
    fun queryShareActivities(pm: PackageManager, intent: Intent): List<ResolveInfo> =
        pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)
}
