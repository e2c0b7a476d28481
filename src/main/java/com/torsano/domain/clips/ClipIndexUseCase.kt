/*
 * Has no members, and its clips port argument is not kept as a property.
 */
package com.torsano.domain.clips

import com.torsano.domain.clips.ports.ClipsRepository

internal class ClipIndexUseCase(clipsRepository: ClipsRepository)
