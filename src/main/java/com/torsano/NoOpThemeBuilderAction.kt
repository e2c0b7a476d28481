/*
 * Theme builder action that leaves the given builder unchanged.
 */
package com.torsano

import com.torsano.domain.entities.theme.builders.UiThemeBuilder

internal object NoOpThemeBuilderAction : (UiThemeBuilder) -> Unit {
    override fun invoke(value: UiThemeBuilder) {
    }
}
