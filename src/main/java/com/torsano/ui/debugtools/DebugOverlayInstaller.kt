/*
 * Puts debug drawables in the foreground of player and story views, but only when the matching
 * boolean preference is on. Each key defaults to off when it is absent.
 */
package com.torsano.ui.debugtools

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.torsano.data.storage.PreferenceService
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.ui.pager.StoryPagerViewModel

class DebugOverlayInstaller(private val preferences: PreferenceService) : DebugOverlayBinder {

    override fun attachPlayerOverlay(view: PlayerView, player: ExoPlayer?) {
        // The service must be a PreferenceServiceImpl, because the cast reaches its shared
        // preferences directly.
        if ((preferences as PreferenceServiceImpl).sharedPreferences.value
                .getBoolean("StorytellerPrefs.PREFS_KEY_DEBUG_VIDEO_CONSOLE", false)
        ) {
            // With the setting on, a null player removes any earlier overlay. With the setting
            // off, the foreground is left as it is.
            if (player == null) {
                view.foreground = null
            } else {
                view.foreground = PlayerDebugInfoDrawable(player)
            }
        }
    }

    override fun attachStoriesOverlay(
        view: View,
        pagerViewModel: StoryPagerViewModel,
        viewPager2: ViewPager2,
        scope: LifecycleCoroutineScope
    ) {
        if ((preferences as PreferenceServiceImpl).sharedPreferences.value
                .getBoolean("StorytellerPrefs.PREFS_KEY_DEBUG_STORIES_CONSOLE", false)
        ) {
            // A new pager drawable replaces any existing foreground each time this runs with the
            // setting on.
            view.foreground = PagerDebugDrawable(pagerViewModel, viewPager2, scope)
        }
    }
}
