package com.bitmovin.player.core.offline

import com.bitmovin.media3.common.StreamKey
import com.bitmovin.player.core.download.IndexedStreamKey

/**
 * Reads the key index of a given stream key.
 *
 * @return The key index, or '-1' if the value cannot be determined.
 */
internal fun StreamKey.getKeyIndex(): Int =
    (this as? IndexedStreamKey)?.keyIndex ?: -1
