/*
 * Builds a StorytellerEmbeddedClipsState from the fragment's argument bundle, turning each entry
 * into one state field and defaulting missing ones.
 */
package com.torsano.ui.pager

import androidx.core.os.BundleCompat
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import java.util.HashMap
import kotlinx.serialization.decodeFromString

/**
 * requireArguments throws IllegalStateException when the fragment has no arguments, so those must
 * be set before invoking.
 */
internal class EmbeddedClipsStateProvider(
    private val fragment: StorytellerClipsFragment
) : () -> StorytellerEmbeddedClipsState {
    /**
     * A missing collection id becomes an empty string, missing booleans become false, and clip and
     * category ids stay null. The theme is decoded from JSON only when present, and a decode error
     * propagates. The analytics context is read as a HashMap and then safe-cast, which checks only
     * the map type and not its key or value types.
     */
    override fun invoke(): StorytellerEmbeddedClipsState =
        StorytellerEmbeddedClipsState(
            collectionId = fragment.requireArguments().getString("ARG_COLLECTION_ID") ?: "",
            topLevelBack = fragment.requireArguments()
                .getBoolean("ARG_CLIP_IS_BACK_ENABLED", false),
            clipId = fragment.requireArguments().getString("ARG_CLIP_ID"),
            initialCategory = fragment.requireArguments().getString("ARG_CLIP_EMBEDDED_CATEGORY_ID"),
            isOpenedReasonDeeplink = fragment.requireArguments()
                .getBoolean("ARG_IS_OPENED_REASON_DEEPLINK", false),
            clipsTheme = fragment.requireArguments().getString("ARG_THEME")
                ?.let { StorytellerClipsFragment.json.decodeFromString<UiTheme>(it) },
            context = BundleCompat.getSerializable(
                fragment.requireArguments(),
                "ARG_ANALYTICS_CONTEXT",
                HashMap::class.java
            ) as? Map<String, String>
        )
}
