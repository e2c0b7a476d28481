/*
 * Counts the user's custom attributes whose value is non-empty, ignoring entries with empty
 * values.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.domain.usecases.attributes.StorytellerUserAttributes

internal class CustomAttributeCounter(private val userAttributes: StorytellerUserAttributes) {
    fun countCustomAttributes(): Int = userAttributes.customAttributes.values.count { it.isNotEmpty() }
}
