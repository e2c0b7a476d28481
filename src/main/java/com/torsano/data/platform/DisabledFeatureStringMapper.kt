/*
 * Turns a disabled feature into text through its toString, usable as a plain function.
 */
package com.torsano.data.platform

import com.torsano.domain.entities.StorytellerDisabledFunctionalFeature

object DisabledFeatureStringMapper : (StorytellerDisabledFunctionalFeature) -> String {
    override fun invoke(feature: StorytellerDisabledFunctionalFeature): String {
        return feature.toString()
    }

}
