/*
 * Builds an AdContext from the context, the current screen state and whether an embedded state
 * exists, then passes it with the given scope to the view model's ad loader. It reads
 * uiState.value at call time, so each request uses the latest theme and tablet flag.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import com.torsano.domain.ads.ports.AdContext
import com.torsano.domain.ads.ports.AdLoader
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import kotlinx.coroutines.CoroutineScope

class AdRequestLoader(
    private val viewModel: ClipViewModel,
    private val context: Context,
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val uiState: State<ClipScreenState>
) {
    /**
     * Requires adsContextProvider to be an AdLoader and context to be an Activity, or the casts
     * throw ClassCastException.
     */
    suspend fun request(scope: CoroutineScope) {
        (viewModel.adsContextProvider as AdLoader).load(
            AdContext(
                context,
                context as Activity,
                uiState.value.theme,
                false,
                uiState.value.isTablet,
                AdIndexMapper.isTrue(uiState.value.settingsTheme?.isPlayerFlagC()),
                AdIndexMapper.isTrue(uiState.value.settingsTheme?.behavior?.player?.clipsActionButtonCompactSize).not(),
                embeddedState != null
            ),
            scope
        )
    }
}
