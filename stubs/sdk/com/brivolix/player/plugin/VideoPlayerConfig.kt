/*
 * Stand-in for the playback SDK's player settings (com.brivolix, not served by the registry): the
 * playback switches that the app sets before a plug-in's setup.
 */
package com.brivolix.player.plugin

class VideoPlayerConfig {
    val playbackConfig = PlaybackConfig()

    class PlaybackConfig {
        /** Starts playing as soon as the media is ready. */
        var autoplayEnabled = false

        /** Keeps playing while the screen is stopped. */
        var backgroundPlaybackEnabled = false
    }
}
