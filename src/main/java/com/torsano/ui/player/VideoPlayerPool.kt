package com.torsano.ui.player

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * Makes the clip players. Each reads its media through [dataSourceFactory], the SDK's video cache
 * that the clip and story preloading fill, so a preloaded clip starts from the cache. A clip id
 * has one slot, the player last made for it; the slots of released players are dropped.
 */
class VideoPlayerPool(
    private val context: Context,
    private val dataSourceFactory: DataSource.Factory,
) {
    /** A player made for the clip [clipId]; [corrId] numbers the slots in the order they were made. */
    class Slot(val corrId: Int, val clipId: String, val player: ExoPlayer)

    private val slots = LinkedHashMap<String, Slot>()
    private var lastCorrId = 0

    /** A new player for the clip [clipId], in the clip's slot. */
    fun acquire(clipId: String): ExoPlayer {
        slots.values.removeAll { it.player.isReleased }
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()
        slots[clipId] = Slot(++lastCorrId, clipId, player)
        return player
    }

    /** The slot of the clip [clipId], or null while no player of it is alive. */
    fun getSlotOf(clipId: String): Slot? = slots[clipId]?.takeUnless { it.player.isReleased }
}
