/*
 * Stand-in for the playback SDK's plug-in registry (com.brivolix, not served by the registry): the
 * one plug-in that PlaybackUIView plays with.
 */
package com.brivolix.player.plugin

object VideoPlayerPluginManager {
    var selectedPlugin: VideoPlayerPlugin? = null
        private set

    fun registerPlugin(plugin: VideoPlayerPlugin) {
        selectedPlugin = plugin
    }

    fun removePlugin() {
        selectedPlugin = null
    }
}
