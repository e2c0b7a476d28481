/*
 * Holds a ClipRepositoryImpl, which PreloadClipFeedJob reaches through to fetch single clips.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

internal class ClipGetSingleClipUseCase(
    val repository: ClipRepositoryImpl
)
