/*
 * Declares an internal class built from a ClipsRepository, with no members of its own.
 */
package com.torsano.domain.ads

import com.torsano.domain.clips.ports.ClipsRepository

internal class ClipsAdsLoader(
    clipsRepository: ClipsRepository,
) {}
