/*
 * A supplier that reads the current user attributes from Storyteller on every call, not just once.
 */
package com.torsano

import com.torsano.domain.usecases.attributes.StorytellerUserAttributes

internal object UserAttributesProvider : () -> StorytellerUserAttributes {
    override fun invoke(): StorytellerUserAttributes {
        return Storyteller.userAttributes.get()
    }
}
