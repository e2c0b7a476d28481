/*
 * Only holds a dispatcher and a logger, which SubtitleClipsLoader uses while parsing.
 */
package com.torsano.domain.clips

import com.torsano.data.platform.LogcatLogger
import kotlinx.coroutines.CoroutineDispatcher

internal class SubtitleParseUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val loggingService: LogcatLogger
)
