/*
 * Holds a clip repository and declares no operations of its own.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

internal class ClipDetailUseCase(
    private val repository: ClipRepositoryImpl
)
