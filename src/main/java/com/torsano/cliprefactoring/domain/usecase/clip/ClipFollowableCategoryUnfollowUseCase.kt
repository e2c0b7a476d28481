package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

/**
 * UseCase for unfollowing a clip category
 */
internal class ClipFollowableCategoryUnfollowUseCase(internal val clipRepository: ClipRepositoryImpl)
