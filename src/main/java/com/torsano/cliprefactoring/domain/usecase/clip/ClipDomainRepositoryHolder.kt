/*
 * Wraps a ClipDomainRepository and exposes it as a read-only property.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.domain.repository.ClipDomainRepository

internal class ClipDomainRepositoryHolder(val repository: ClipDomainRepository)
