/*
 * Reads the saved captions preference into a Compose state and picks the matching captions icon
 * and click handler from the fragment's theme. Call update whenever the preference may have
 * changed so both states stay in step.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.MutableState
import com.torsano.ui.pager.components.playerActions.SubtitleAction
import com.torsano.data.storage.PreferenceServiceImpl

internal class CaptionsIconStateJob(
    private val fragment: StoryFragment,
    private val captionsEnabledState: MutableState<Boolean>,
    private val captionsIconState: MutableState<SubtitleAction>
) {
    fun update() {
        captionsEnabledState.value =
            ((fragment.storyViewModel.value as BaseStoryPagerViewModel).subtitleEnabledUseCase.preferenceService
                as PreferenceServiceImpl).isCaptionsEnabled()
        
        // This relies on captionsEnabledState having just been refreshed above, so the icon and
        // its handler always match the stored preference.
        captionsIconState.value =
            if (captionsEnabledState.value) {
                SubtitleAction(
                    fragment.theme().player.icons.captions.enabled,
                    ResetStateLaunchLambda(fragment, captionsEnabledState),
                )
            } else {
                SubtitleAction(
                    fragment.theme().player.icons.captions.disabled,
                    ToggleAdVisibilityLambda(fragment, captionsEnabledState),
                )
            }
    }
}
