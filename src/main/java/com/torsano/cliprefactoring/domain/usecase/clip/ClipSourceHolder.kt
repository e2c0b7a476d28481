/*
 * Holds a ClipRepositoryImpl in a public property and has no behaviour.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl

internal class ClipSourceHolder(val repository: ClipRepositoryImpl)
