package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.remote.common.result.OperationResult

/** The value of a success, or null for a failure. */
internal fun <T> OperationResult<T>.getOrNull(): T? = (this as? OperationResult.Success)?.value
