/*
 * Bodiless class that exposes its ClipsRepository constructor argument as a read-only property.
 */
package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

internal class ReportThumbnailReleaseUseCase(val clipsRepository: ClipsRepository)
