package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

/**
 * UseCase for deleting clips from cache
 */
internal class ClipDeleteUseCase(internal val clipRepository: ClipRepositoryImpl)
