package com.torsano.domain.settings.entities

import com.torsano.data.settings.theme.SettingsTheme

/**
 * The SDK settings as the pagers read them, mapped from the last settings loaded from the API
 * (SettingsRepository.getSettings()).
 */
data class Settings(
    val isSearchEnabled: Boolean = false,
    val nonSkippableAdsConfig: NonSkippableAdsConfig = NonSkippableAdsConfig(),
    /** The theme part of the settings (player mute defaults, tiles, following screens); null when not sent. */
    val theme: SettingsTheme? = null,
    /** How pages are shared unless a page sets its own share method. */
    val shareMethod: ShareMethod = ShareMethod.MEDIA,
    /** Which ads the SDK shows: none, Storyteller's own, or Google Ad Manager's. */
    val adType: AdType = AdType.NoAds,
    /** Where ads are placed in the story player. */
    val storyAds: StoryAds = StoryAds(),
    /** Where ads are placed in the clips player. */
    val clipAds: ClipAds = ClipAds(),
    /** The texts shared with a story page or clip. */
    val sharingInstructions: SharingInstructions = SharingInstructions.EMPTY,
    /** How clip feeds load page by page; null when not sent. */
    val clipPagingConfig: ClipPagingConfig? = null,
) {
    /** The ad source; the order matters to callers that test the ordinal (ads shown for 1 and 2). */
    enum class AdType {
        NoAds,
        Storyteller,
        GoogleAdManager,
    }

    /** The ads of the story player; no configuration means no ads between stories or pages. */
    data class StoryAds(
        val configuration: StoryAdsConfiguration? = null,
    )

    /** The ads of the clips player; no configuration means ad slots at the default places. */
    data class ClipAds(
        val configuration: ClipAdsConfiguration? = null,
    )
}
