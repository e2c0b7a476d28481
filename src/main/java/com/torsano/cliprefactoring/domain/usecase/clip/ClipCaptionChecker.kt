/*
 * Reports whether a fetched clip has a non-blank caption; a failed fetch counts as no caption.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.repository.ClipDomainRepository
import com.torsano.remote.common.result.OperationResult

internal class ClipCaptionChecker(private val repository: ClipDomainRepository) {
    suspend fun hasCaption(clipId: String): Boolean {
        // Throws ClassCastException unless given a ClipRepositoryImpl.
        val repo = repository as ClipRepositoryImpl
        return when (val result = repo.fetchClip(clipId)) {
            is OperationResult.Success -> result.value.caption.isNotBlank()
            is OperationResult.Failure -> false
        }
    }
}
