/*
 * Three environments, each paired with a fixed string value.
 */
package com.torsano.domain.entities

enum class StorytellerEnvironment(val serializedValue: String) {
    DEV("dev") ,
    STAGING("staging") ,
    PRODUCTION("")
}
