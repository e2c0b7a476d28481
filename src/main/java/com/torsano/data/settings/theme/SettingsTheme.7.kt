package com.torsano.data.settings.theme

import kotlinx.serialization.Serializable

/**
 * When the behavior key is absent, decoding falls back to a default Behavior.
 */
@Serializable
class SettingsTheme(
    val behavior: Behavior = Behavior()
) {
    // ========================================================================
    // Following settings
    // ========================================================================

    // Holds an optional empty-state block for the following list.
    @Serializable
    data class Following(
        val emptyState: EmptyState? = null
    ) {
        /**
         * An absent icon key decodes as null, same as an explicit null.
         */
        @Serializable
        data class EmptyState(
            val icon: String? = null
        )
    }
}
