/*
 * Holds a ClipRepositoryImpl in a public property and has no behaviour.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

internal class ClipFeedGetFromCacheUseCase(val repository: ClipRepositoryImpl)
