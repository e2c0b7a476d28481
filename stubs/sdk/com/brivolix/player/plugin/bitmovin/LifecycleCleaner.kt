/*
 * Stand-in for the playback SDK's clean-up hook of a plug-in (com.brivolix, not served by the
 * registry): releases the plug-in's player.
 */
package com.brivolix.player.plugin.bitmovin

import android.content.Context

interface LifecycleCleaner {
    fun clean(context: Context)
}
