package com.torsano.ui.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.torsano.R
import java.math.RoundingMode
import java.text.DecimalFormat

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

    /**
     * A like or share count as shown under its button: unchanged below 1,000, else shortened
     * to one decimal, rounded down: 1,250 is "1.2K", 3,000,000 is "3M".
     */
    fun format(count: Int): String = when {
        count < 1_000 -> count.toString()
        count < 1_000_000 -> countFormat.format(count / 1_000.0) + "K"
        else -> countFormat.format(count / 1_000_000.0) + "M"
    }

    /**
     * The index, or 0 when there is none.
     */
    @JvmStatic
    fun map(index: Int?): Int = index ?: 0

    private val countFormat: DecimalFormat
        get() = DecimalFormat("#.#").apply { roundingMode = RoundingMode.DOWN }
}
