package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

/**
 * UseCase for clip prefetch logic
 */
internal class ClipPrefetchUseCase(
    internal val clipRepository: ClipRepositoryImpl
)
