package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

/**
 * UseCase for following a clip category
 */
internal class ClipFollowableCategoryFollowUseCase(
    internal val clipRepository: ClipRepositoryImpl
)
