package com.torsano.domain.ads.ports

import android.app.Activity
import android.content.Context
import com.torsano.domain.entities.theme.builders.UiTheme

/**
 * What the screen showing ads gives the ad loaders: where ads are shown, the theme of that screen
 * and how the player presents them. An ad request made for one story or clip names it with
 * [setDesignatedEntity].
 */
class AdContext(
    val context: Context,
    val activity: Activity?,
    val uiTheme: UiTheme.Theme,
    val isFullscreen: Boolean,
    val isMuted: Boolean,
    val showMuteButton: Boolean,
    val clipsActionButtonFullWidth: Boolean,
    val isEmbeddedClips: Boolean = false,
    val isForBottomBanner: Boolean = false,
) {
    /** The clip the next ad request is made for, when it is made for one. */
    var designatedClipId: String? = null
        private set

    fun setDesignatedEntity(clipId: String? = null, clipKey: String? = null) {
        designatedClipId = clipId ?: clipKey
    }
}
