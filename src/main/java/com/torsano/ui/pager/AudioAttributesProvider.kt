/*
 * Supplies audio attributes for media playback of movie content, building a fresh instance on each
 * invoke.
 */
package com.torsano.ui.pager

import androidx.media3.common.AudioAttributes

object AudioAttributesProvider : Function0<AudioAttributes> {
    override fun invoke(): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(1) // C.USAGE_MEDIA
            .setContentType(3) // C.AUDIO_CONTENT_TYPE_MOVIE
            .build()
    }
}
