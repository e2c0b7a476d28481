/*
 * Holds the Android context whose cache directory the subtitle lookup builds its path from.
 */
package com.torsano.cliprefactoring.data.datasource.subtitle

import android.content.Context

internal class SubtitleCacheStorage(
    val context: Context
)
