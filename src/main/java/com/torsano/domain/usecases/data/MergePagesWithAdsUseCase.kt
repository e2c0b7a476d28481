/*
 * Gives ad merging access to the use case that marks pages read.
 */
package com.torsano.domain.usecases.data

import com.torsano.domain.usecases.interactions.MarkPageAsReadUseCase

class MergePagesWithAdsUseCase(
	val markPageAsReadUseCase: MarkPageAsReadUseCase
)
