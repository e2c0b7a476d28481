package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

/**
 * UseCase for clip like logic
 */
internal class ClipLikeUseCase(
    private val clipRepository: ClipRepositoryImpl
)
