package com.torsano.domain.ads.entities

/**
 * Defines custom native template ids
 *
 * @property stories stories custom native template id
 * @property clips clips custom native template id
 */
data class StorytellerCustomNativeTemplateIds (
    val stories: String,
    val clips: String,
)
