/*
 * Returns StoryOrdering's serializer, taken from its lazySerializer, which is built on first
 * access.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.KSerializer

class StoryReadOrderingModeDto {
	companion object {
		fun serializer(): KSerializer<StoryOrdering> = StoryOrdering.lazySerializer.value
	}
}
