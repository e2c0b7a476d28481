/*
 * Holds the state and side effects for a single clip page in a feed. It builds one ClipUiState
 * from the clip, cached share count, liked status, subtitle preferences and the global mute state,
 * publishes it through uiStateFlow, and changes it only through update calls for loading, action
 * visibility, mute and captions. Analytics calls cover ad quarter points, pause and resume, mute
 * toggles and native ad clicks, and the ad-page events go out only while
 * Storyteller.isAdTrackingEnabled is set. The second init block starts the collectors in
 * viewModelScope: screen events for speed and audio mode, the banner or native ad action flow, and
 * the CLIPS mute state that drives captions. Kotlin runs initializers in source order, so _uiState
 * must be set in the first init before uiStateFlow and the second init read it.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import android.graphics.Bitmap
import android.media.AudioManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.LocalClipDataSource
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.providers.ClipShareHandler
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryUnfollowUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipDetailUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryGetStatusUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryFollowUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipSourceHolder
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipChecker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipRemover
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.cliprefactoring.domain.usecase.subtitle.ClipSubtitlesLoader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesReader
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import com.torsano.cliprefactoring.presentation.clip.components.SettingsHolder
import com.torsano.cliprefactoring.presentation.clip.utils.ClipAudioFocusManager
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.data.storage.PreferenceStorage
import com.torsano.domain.ads.entities.StorytellerGamAdAction
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.domain.audio.AudioCategory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.entities.StorytellerDisabledFunctionalFeature
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.domain.entities.areClipLikesDisabled
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManager
import com.torsano.domain.usecases.analytics.ClipAdsAnalyticsManagerImpl
import com.torsano.domain.usecases.analytics.ClipEvents2
import com.torsano.domain.usecases.analytics.DurationViewedManager
import com.torsano.domain.usecases.analytics.PlaybackAnalyticsUseCases
import com.torsano.domain.usecases.clip.ClipSettingsUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.common.orFalse
import com.torsano.ui.common.orZero
import com.torsano.ui.pager.screenevents.ScreenEvent
import com.torsano.ui.pager.screenevents.StorytellerScreenEvents
import com.torsano.ui.player.PlayerController
import com.torsano.ui.search.SearchInput
import com.torsano.ui.search.toSerializedFilters
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Most collaborators are copied into public vals below. themeHolder, settingsThemeGetUseCase,
 * clipGetSharedCountUseCase, clipSubtitleIsEnabledUseCase and screenEventsFlow are read only
 * inside the init blocks and are not kept as properties. clipUiTheme and clipSettings may be null;
 * the first init fills them from other sources.
 */
internal class ClipViewModel(
    clip: ClipModel,
    val clipKey: ClipKey,
    clipUiTheme: UiTheme.Theme?,
    clipSettings: SettingsTheme?,
    val searchInput: SearchInput?,
    val feedIndex: Int,
    val analyticsParams: Map<String, Any>?,
    themeHolder: ContextThemeResolver,
    settingsThemeGetUseCase: SettingsThemeGetUseCase,
    clipGetSharedCountUseCase: ClipDetailUseCase,
    clipSubtitleIsEnabledUseCase: SettingsHolder,
    exoPlayerService: PlayerController,
    adsContextProvider: AdsPort,
    clipContainsLikedUseCase: ViewedClipChecker,
    clipFollowableCategoryFollowUseCase: ClipFollowableCategoryFollowUseCase,
    clipFollowableCategoryUnfollowUseCase: ClipFollowableCategoryUnfollowUseCase,
    clipFollowableCategoryGetStatusUseCase: ClipFollowableCategoryGetStatusUseCase,
    isFollowHandledByStorytellerUseCase: ClipSettingsUseCase,
    storytellerDelegateProvider: StorytellerDelegateProvider,
    clipAddLikedUseCase: ViewedClipsMarker,
    clipRemoveLikedUseCase: ViewedClipRemover,
    clipAddSharedUseCase: ClipSourceHolder,
    clipSharingManager: ClipShareHandler,
    subtitleGetUseCase: ClipSubtitlesLoader,
    subtitleGlobalSetUseCase: SubtitlePreferencesReader,
    subtitleGlobalEnabledUseCase: SubtitlePreferencesStore,
    playbackAnalyticsUseCases: PlaybackAnalyticsUseCases,
    durationViewedManager: DurationViewedManager,
    clipAnalyticsManager: ClipEvents2,
    clipAdsAnalyticsManager: ClipAdsAnalyticsManager,
    screenEventsFlow: StorytellerScreenEvents,
    clipCompletionTracker: ClipCompletionTracker,
    globalMuteStateManager: AudioController,
    clipAudioFocusManager: ClipAudioFocusManager
) : ViewModel() {

    // This is the same object placed into the initial ClipUiState, and no update shown here
    // replaces the state's clip. A write such as clip.captionEnabled in setCaptionsEnabled is
    // therefore also seen by code that reads uiStateFlow.value.clip.
    val clip: ClipModel = clip
    val exoPlayerService: PlayerController = exoPlayerService
    val adsContextProvider: AdsPort = adsContextProvider
    val clipContainsLikedUseCase: ViewedClipChecker = clipContainsLikedUseCase
    val clipFollowUseCase: ClipFollowableCategoryFollowUseCase = clipFollowableCategoryFollowUseCase
    val clipUnfollowUseCase: ClipFollowableCategoryUnfollowUseCase = clipFollowableCategoryUnfollowUseCase
    val clipFollowStatusUseCase: ClipFollowableCategoryGetStatusUseCase = clipFollowableCategoryGetStatusUseCase
    val isFollowHandledByStorytellerUseCase: ClipSettingsUseCase = isFollowHandledByStorytellerUseCase
    val storytellerDelegateProvider: StorytellerDelegateProvider = storytellerDelegateProvider
    val clipAddLikedUseCase: ViewedClipsMarker = clipAddLikedUseCase
    val clipRemoveLikedUseCase: ViewedClipRemover = clipRemoveLikedUseCase
    val clipAddSharedUseCase: ClipSourceHolder = clipAddSharedUseCase
    val clipSharingManager: ClipShareHandler = clipSharingManager
    val subtitleGetUseCase: ClipSubtitlesLoader = subtitleGetUseCase
    val subtitleGlobalSetUseCase: SubtitlePreferencesReader = subtitleGlobalSetUseCase
    val subtitleGlobalEnabledUseCase: SubtitlePreferencesStore = subtitleGlobalEnabledUseCase
    val playbackAnalyticsUseCases: PlaybackAnalyticsUseCases = playbackAnalyticsUseCases
    val durationViewedManager: DurationViewedManager = durationViewedManager
    val clipAnalyticsManager: ClipEvents2 = clipAnalyticsManager
    val clipAdsAnalyticsManager: ClipAdsAnalyticsManager = clipAdsAnalyticsManager
    val clipCompletionTracker: ClipCompletionTracker = clipCompletionTracker
    val globalMuteStateManager: AudioController = globalMuteStateManager
    val clipAudioFocusManager: ClipAudioFocusManager = clipAudioFocusManager

    // Declared without an initializer and assigned once in the first init. It must be assigned
    // before the uiStateFlow initializer runs, and that holds only while this init block stays
    // above it.
    private val _uiState: MutableStateFlow<ClipUiState>

    // A null clipSettings falls back to settingsThemeGetUseCase.get(), and a null clipUiTheme
    // falls back to themeHolder.resolveTheme(). The initial liked flag comes from
    // ViewedClipChecker.isViewed for this clip's id.
    init {
        val clipSettings = clipSettings ?: settingsThemeGetUseCase.get()
        val clipUiTheme = clipUiTheme ?: themeHolder.resolveTheme()
        val initialIsLiked = clipContainsLikedUseCase.isViewed(clip.id)
        val clipId = clip.id
        // Shared count cached for this clip, zero when none is known
        val totalShares = ((clipGetSharedCountUseCase.clipRepository.dataSource as LocalClipDataSource)
            .cache as ClipCache).sharedCounts[clipId].orZero()

        // The page starts with loading off, no caption text, an empty caption list and captions
        // disabled. isMuted is taken from the global manager for AudioCategory.CLIPS at
        // construction time. Later mute changes reach the state only through the MuteStateToggled
        // ad action. Subtitle flags come from the player config's isPlayerFlagB and from the
        // stored global preference.
        _uiState = MutableStateFlow(
            ClipUiState(
                clip = clip,
                theme = clipUiTheme,
                actionsState = ClipActionsState(
                    isClipLiked = initialIsLiked,
                    totalShares = totalShares,
                    isClipLoading = false,
                    isSubtitlesEnabled = (clipSubtitleIsEnabledUseCase.preferencesReader as SettingsRepository)
                        .playerConfig().isPlayerFlagB,
                    isGlobalSubtitlesEnabled = (subtitleGlobalEnabledUseCase.preferenceService as PreferenceStorage)
                        .isEnabled(),
                ),
                settings = clipSettings,
                isLoading = false,
                captionText = "",
                captions = emptyList(),
                clipActionHandler = FollowableCategoriesLimitsHolder(),
                isCaptionEnabled = false,
                isMuted = globalMuteStateManager.isMuted(contentType = AudioCategory.CLIPS)
            )
        )
    }

    // This is the read-only view that the UI collects. It is initialized after the first init
    // block, so it wraps the already-built state flow.
    val uiStateFlow: StateFlow<ClipUiState> = _uiState.asStateFlow()

    // A default MutableSharedFlow has no replay and no buffer. A collector sees only the values
    // emitted after it subscribes, and each emit suspends until every current subscriber has
    // received the value.
    private val _events = MutableSharedFlow<ClipActionsState>()
    val eventsFlow = _events.asSharedFlow()

    var isAdPaused = false
    var isAdLoaded = false
    var isAdClicked = false
    var isAdCompleted = false
    // Stays 0f until a ScreenEvent.UpdateSpeed for this clip arrives. It then holds the float
    // value of the speed enum that was applied to the player.
    var playbackSpeed: Float = 0f
    var playbackPosition: Long = 0L
    // onCleared recycles this bitmap and sets it back to null.
    var cachedBitmap: Bitmap? = null

    // The isPlayerFlagC setting counts as false when settings are null. The manager combines it
    // with the current STREAM_MUSIC volume read from the focus manager's AudioManager. Every
    // analytics call in this class reports the result as its isMuted value.
    fun isAudioAllowed(): Boolean {
        val isPlayingFlowABEnabled = _uiState.value.settings?.isPlayerFlagC().orFalse()
        return globalMuteStateManager.isAllowed(
            contentType = AudioCategory.CLIPS,
            value = isPlayingFlowABEnabled,
            audioStreamVolume = clipAudioFocusManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        )
    }

    // The three branches build the same StorytellerUserActivity and differ only in the event type.
    // Each branch sends nothing while Storyteller.isAdTrackingEnabled is false. Fixed values mark
    // the event as a non-live clips ad placed between clips. A null clip duration is reported as
    // 0.
    fun trackAdPage(adPageEvent: AdPageEventType) {
        when (adPageEvent) {
            AdPageEventType.FIRST_QUARTER -> {
                val adsAnalytics = clipAdsAnalyticsManager as ClipAdsAnalyticsManagerImpl
                if (Storyteller.isAdTrackingEnabled.get()) {
                    // Search fields are null when searchInput is null. Categories are sent twice:
                    // once as a list of names and once as the full objects in categoryDetails.
                    // customParams passes analyticsParams through unchanged.
                    adsAnalytics.sendActivity(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.AD_PAGE_FIRST_QUARTER,
                            isMuted = isAudioAllowed(),
                            lastViewedClipId = clip.lastViewedNonAdClipId,
                            clipIndex = clip.currentPosition,
                            actionType = clip.primaryAction?.type?.name,
                            hasAction = clip.primaryAction != null,
                            actionUrl = clip.primaryAction?.url,
                            actionText = clip.primaryAction?.text,
                            clipsFeedType = clipKey.type.analyticName,
                            clipsFeedIndex = feedIndex,
                            pageType = clip.pageType.value,
                            duration = clip.duration.orZero().toLong(),
                            searchQuery = searchInput?.searchQuery,
                            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                            searchFilter = searchInput?.filterSettings?.toSerializedFilters(),
                            isLive = false,
                            adId = clip.adId,
                            adTitle = clip.title,
                            adType = "clips",
                            adFormat = clip.standardAdMetaData?.adFormat?.value,
                            adResponseId = clip.standardAdMetaData?.googleAdResponseId,
                            adPlacement = "Between Clips",
                            adView = "Between Clips",
                            adIndex = clip.adIndex,
                            adSource = clip.standardAdMetaData?.responseInfo?.adSource,
                            categories = clip.categories?.map { it.name },
                            collection = clipKey.collection,
                            categoryDetails = clip.categories,
                            customParams = analyticsParams
                        )
                    )
                    // Tracking pixels go out after the activity, with the same event type, and
                    // only inside the tracking check.
                    adsAnalytics.sendTrackingPixels(
                        StorytellerUserActivity.EventType.AD_PAGE_FIRST_QUARTER,
                        clip.trackingPixels
                    )
                }
            }

            AdPageEventType.MID -> {
                val adsAnalytics = clipAdsAnalyticsManager as ClipAdsAnalyticsManagerImpl
                if (Storyteller.isAdTrackingEnabled.get()) {
                    adsAnalytics.sendActivity(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.AD_PAGE_MID,
                            isMuted = isAudioAllowed(),
                            lastViewedClipId = clip.lastViewedNonAdClipId,
                            clipIndex = clip.currentPosition,
                            actionType = clip.primaryAction?.type?.name,
                            hasAction = clip.primaryAction != null,
                            actionUrl = clip.primaryAction?.url,
                            actionText = clip.primaryAction?.text,
                            clipsFeedType = clipKey.type.analyticName,
                            clipsFeedIndex = feedIndex,
                            pageType = clip.pageType.value,
                            duration = clip.duration.orZero().toLong(),
                            searchQuery = searchInput?.searchQuery,
                            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                            searchFilter = searchInput?.filterSettings?.toSerializedFilters(),
                            isLive = false,
                            adId = clip.adId,
                            adTitle = clip.title,
                            adType = "clips",
                            adFormat = clip.standardAdMetaData?.adFormat?.value,
                            adResponseId = clip.standardAdMetaData?.googleAdResponseId,
                            adPlacement = "Between Clips",
                            adView = "Between Clips",
                            adIndex = clip.adIndex,
                            adSource = clip.standardAdMetaData?.responseInfo?.adSource,
                            categories = clip.categories?.map { it.name },
                            collection = clipKey.collection,
                            categoryDetails = clip.categories,
                            customParams = analyticsParams
                        )
                    )
                    // Sent with the same event type as the activity above, and only inside the
                    // same tracking check.
                    adsAnalytics.sendTrackingPixels(StorytellerUserActivity.EventType.AD_PAGE_MID, clip.trackingPixels)
                }
            }

            AdPageEventType.THIRD -> {
                val adsAnalytics = clipAdsAnalyticsManager as ClipAdsAnalyticsManagerImpl
                if (Storyteller.isAdTrackingEnabled.get()) {
                    adsAnalytics.sendActivity(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.AD_PAGE_THIRD,
                            isMuted = isAudioAllowed(),
                            lastViewedClipId = clip.lastViewedNonAdClipId,
                            clipIndex = clip.currentPosition,
                            actionType = clip.primaryAction?.type?.name,
                            hasAction = clip.primaryAction != null,
                            actionUrl = clip.primaryAction?.url,
                            actionText = clip.primaryAction?.text,
                            clipsFeedType = clipKey.type.analyticName,
                            clipsFeedIndex = feedIndex,
                            pageType = clip.pageType.value,
                            duration = clip.duration.orZero().toLong(),
                            searchQuery = searchInput?.searchQuery,
                            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                            searchFilter = searchInput?.filterSettings?.toSerializedFilters(),
                            isLive = false,
                            adId = clip.adId,
                            adTitle = clip.title,
                            adType = "clips",
                            adFormat = clip.standardAdMetaData?.adFormat?.value,
                            adResponseId = clip.standardAdMetaData?.googleAdResponseId,
                            adPlacement = "Between Clips",
                            adView = "Between Clips",
                            adIndex = clip.adIndex,
                            adSource = clip.standardAdMetaData?.responseInfo?.adSource,
                            categories = clip.categories?.map { it.name },
                            collection = clipKey.collection,
                            categoryDetails = clip.categories,
                            customParams = analyticsParams
                        )
                    )
                    // Sent with the same event type as the activity above, and only inside the
                    // same tracking check.
                    adsAnalytics.sendTrackingPixels(StorytellerUserActivity.EventType.AD_PAGE_THIRD, clip.trackingPixels)
                }
            }
        }
    }

    // Reads the clip from the current state, not the field. Ad clips go through dispatchAdEvent
    // with the ad source from the response info. Other clips go through trackMuteToggled with
    // their current caption flag. handleAdAction calls this after a mute toggle, so the
    // isAudioAllowed value is read after the global mute state has been set.
    fun trackPlaybackEvent() {
        val stateClip = uiStateFlow.value.clip
        if (stateClip.isAd) {
            clipAdsAnalyticsManager.dispatchAdEvent(
                lastViewedClipId = stateClip.lastViewedNonAdClipId,
                collectionId = clipKey.collection,
                clipIndex = uiStateFlow.value.clip.currentPosition,
                clipModel = stateClip,
                searchInput = searchInput,
                cardType = clipKey.type,
                feedIndex = feedIndex,
                isMuted = isAudioAllowed(),
                customParams = analyticsParams,
                source = stateClip.standardAdMetaData?.responseInfo?.adSource
            )
        } else {
            clipAnalyticsManager.trackMuteToggled(
                clip = stateClip,
                position = uiStateFlow.value.clip.currentPosition,
                collectionId = clipKey.collection,
                searchInput = searchInput,
                cardType = clipKey.type,
                index = feedIndex,
                isCaptionEnabled = stateClip.captionEnabled,
                isMuted = isAudioAllowed(),
                customParams = analyticsParams
            )
        }
    }

    // Live clips send nothing. For a non-ad clip, trackClipPaused is sent whether or not ad
    // tracking is enabled. For an ad clip, a PAUSED_AD_PAGE activity and its pixels are sent, but
    // only while ad tracking is enabled.
    fun trackAdPaused() {
        if (clip.isLive.not()) {
            if (clip.isAd.not()) {
                clipAnalyticsManager.trackClipPaused(
                    clipModel = clip,
                    currentPosition = clip.currentPosition,
                    collectionId = clipKey.collection,
                    searchInput = searchInput,
                    collectionType = clipKey.type,
                    index = feedIndex,
                    isCaptionEnabled = clip.captionEnabled,
                    isMuted = isAudioAllowed(),
                    customParams = analyticsParams
                )
            } else {
                // Builds the same activity fields as trackAdPage, with only the event type
                // changed.
                val adsAnalytics = clipAdsAnalyticsManager as ClipAdsAnalyticsManagerImpl
                if (Storyteller.isAdTrackingEnabled.get()) {
                    adsAnalytics.sendActivity(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.PAUSED_AD_PAGE,
                            isMuted = isAudioAllowed(),
                            lastViewedClipId = clip.lastViewedNonAdClipId,
                            clipIndex = clip.currentPosition,
                            actionType = clip.primaryAction?.type?.name,
                            hasAction = clip.primaryAction != null,
                            actionUrl = clip.primaryAction?.url,
                            actionText = clip.primaryAction?.text,
                            clipsFeedType = clipKey.type.analyticName,
                            clipsFeedIndex = feedIndex,
                            pageType = clip.pageType.value,
                            duration = clip.duration.orZero().toLong(),
                            searchQuery = searchInput?.searchQuery,
                            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                            searchFilter = searchInput?.filterSettings?.toSerializedFilters(),
                            isLive = false,
                            adId = clip.adId,
                            adTitle = clip.title,
                            adType = "clips",
                            adFormat = clip.standardAdMetaData?.adFormat?.value,
                            adResponseId = clip.standardAdMetaData?.googleAdResponseId,
                            adPlacement = "Between Clips",
                            adView = "Between Clips",
                            adIndex = clip.adIndex,
                            adSource = clip.standardAdMetaData?.responseInfo?.adSource,
                            categories = clip.categories?.map { it.name },
                            collection = clipKey.collection,
                            categoryDetails = clip.categories,
                            customParams = analyticsParams
                        )
                    )
                    // Pixels follow the activity with the same event type.
                    adsAnalytics.sendTrackingPixels(StorytellerUserActivity.EventType.PAUSED_AD_PAGE, clip.trackingPixels)
                }
            }
        }
    }

    // Mirrors trackAdPaused. Live clips send nothing, non-ad clips go through trackClipResumed
    // without the tracking check, and ad clips send RESUMED_AD_PAGE only while ad tracking is
    // enabled.
    fun trackAdResumed() {
        if (clip.isLive.not()) {
            if (clip.isAd.not()) {
                clipAnalyticsManager.trackClipResumed(
                    clipModel = clip,
                    currentPosition = clip.currentPosition,
                    collectionId = clipKey.collection,
                    searchInput = searchInput,
                    collectionType = clipKey.type,
                    index = feedIndex,
                    isCaptionEnabled = clip.captionEnabled,
                    isMuted = isAudioAllowed(),
                    customParams = analyticsParams
                )
            } else {
                // Builds the same activity fields as trackAdPage, with only the event type
                // changed.
                val adsAnalytics = clipAdsAnalyticsManager as ClipAdsAnalyticsManagerImpl
                if (Storyteller.isAdTrackingEnabled.get()) {
                    adsAnalytics.sendActivity(
                        StorytellerUserActivity(
                            eventType = StorytellerUserActivity.EventType.RESUMED_AD_PAGE,
                            isMuted = isAudioAllowed(),
                            lastViewedClipId = clip.lastViewedNonAdClipId,
                            clipIndex = clip.currentPosition,
                            actionType = clip.primaryAction?.type?.name,
                            hasAction = clip.primaryAction != null,
                            actionUrl = clip.primaryAction?.url,
                            actionText = clip.primaryAction?.text,
                            clipsFeedType = clipKey.type.analyticName,
                            clipsFeedIndex = feedIndex,
                            pageType = clip.pageType.value,
                            duration = clip.duration.orZero().toLong(),
                            searchQuery = searchInput?.searchQuery,
                            searchSort = searchInput?.filterSettings?.sortOrder?.serializedValue,
                            searchFilter = searchInput?.filterSettings?.toSerializedFilters(),
                            isLive = false,
                            adId = clip.adId,
                            adTitle = clip.title,
                            adType = "clips",
                            adFormat = clip.standardAdMetaData?.adFormat?.value,
                            adResponseId = clip.standardAdMetaData?.googleAdResponseId,
                            adPlacement = "Between Clips",
                            adView = "Between Clips",
                            adIndex = clip.adIndex,
                            adSource = clip.standardAdMetaData?.responseInfo?.adSource,
                            categories = clip.categories?.map { it.name },
                            collection = clipKey.collection,
                            categoryDetails = clip.categories,
                            customParams = analyticsParams
                        )
                    )
                    adsAnalytics.sendTrackingPixels(StorytellerUserActivity.EventType.RESUMED_AD_PAGE, clip.trackingPixels)
                }
            }
        }
    }

    // Flips isLoading from the state's current value. For example, false becomes true and a second
    // call brings it back to false. The read and the write are two separate steps.
    fun toggleLoading() {
        if (_uiState.value.isLoading) {
            _uiState.update { it.copy(isLoading = false) }
        } else {
            _uiState.update { it.copy(isLoading = true) }
        }
    }

    // Collects the clipsEventList of every disabled feature into one flat list. Sharing is hidden
    // only when that list holds every event listed for ClipShares. Both checks can only hide an
    // action; this method never makes one visible again.
    fun checkDisabledFeatures() {
        val disabledFeatures = Storyteller.disabledFunctionalFeatures.get().flatMap { it.clipsEventList }

        // Hide share action if specified
        val clipShareDisabledFlag = StorytellerDisabledFunctionalFeature.ClipShares.clipsEventList
        if (disabledFeatures.containsAll(clipShareDisabledFlag)) {
            _uiState.updateActionsState { copy(isShareActionVisible = false) }
        }

        // Hide like action if specified
        if (Storyteller.areClipLikesDisabled()) {
            _uiState.updateActionsState { copy(isLikeActionVisible = false) }
        }
    }

    // Ignores a tap whose response id differs from this clip's ad response id. For example, "a"
    // against "b" returns without tracking, and so does a null id against a non-null one. Two null
    // ids compare equal, so that tap is tracked. Ad actions can reach this page from an ad that
    // was not built for this clip.
    private fun trackNativeAdClick(googleAdResponseId: String?) {
        if (googleAdResponseId != this.clip.standardAdMetaData?.googleAdResponseId) return

        clipAdsAnalyticsManager.dispatchTrackingPixel(
            lastViewedAdClipId = this.clip.lastViewedNonAdClipId,
            clipTitle = this.clip.title,
            clipId = this.clip.adId,
            isAction = this.clip.primaryAction != null,
            actionType = this.clip.primaryAction?.type?.name,
            ctaAction = this.clip.primaryAction?.text,
            ctaUrl = this.clip.primaryAction?.url,
            collectionId = clipKey.collection,
            searchInput = searchInput,
            adFormat = clip.standardAdMetaData?.adFormat,
            googleAdResponseId = clip.standardAdMetaData?.googleAdResponseId,
            pageType = clip.pageType,
            cardType = clipKey.type,
            clipIndex = this.clip.currentPosition,
            categories = this.clip.categories,
            feedIndex = feedIndex,
            isMuted = isAudioAllowed(),
            adIndex = this.clip.adIndex,
            customParams = analyticsParams,
            source = clip.standardAdMetaData?.responseInfo?.adSource
        )
    }

    // Banner and native button taps share the same click tracking. Native pause and resume go to
    // the pause and resume trackers, which return early for live clips. Any other action is
    // ignored.
    private fun handleAdAction(action: StorytellerGamAdAction) {
        when (action) {
            is StorytellerGamAdAction.BannerAdActionButtonTapped -> trackNativeAdClick(action.googleAdResponseId)
            is StorytellerGamAdAction.NativeAdActionButtonTapped -> {
                trackNativeAdClick(action.googleAdResponseId)
            }

            is StorytellerGamAdAction.NativeAdPaused -> trackAdPaused()
            is StorytellerGamAdAction.NativeAdResumed -> trackAdResumed()
            is StorytellerGamAdAction.MuteStateToggled -> {
                // Both player flags count as false when settings are null.
                val isAnnotationsEnabled = _uiState.value.settings?.isPlayerFlagC() ?: false
                val isSetAsDefaultMuted = _uiState.value.settings?.isPlayerFlagE() ?: false
                // The global mute is set first, the state then mirrors action.isMuted, and
                // trackPlaybackEvent runs last. The analytics call therefore reads the updated
                // mute state.
                globalMuteStateManager.setMuted(action.isMuted, AudioCategory.CLIPS, isAnnotationsEnabled, isSetAsDefaultMuted)
                _uiState.update { it.copy(isMuted = action.isMuted) }
                trackPlaybackEvent()
            }

            else -> Unit
        }
    }

    // clip.captionEnabled is written before anything else, so later analytics that read the clip
    // see the new flag. Disabling clears the text and captions and returns without loading
    // anything. When enabling, a clip with no subtitleUrl returns early and keeps whatever
    // captions the state already holds. Otherwise the call suspends while the subtitles load, and
    // the loaded list replaces the state's captions.
    private suspend fun setCaptionsEnabled(enable: Boolean) {
        clip.captionEnabled = enable
        _uiState.update { it.copy(isCaptionEnabled = enable) }
        if (enable.not()) {
            _uiState.update { it.copy(captionText = "", captions = emptyList()) }
            return
        }

        val captions = clip.subtitleUrl?.let { url ->
            subtitleGetUseCase.loadSubtitles(url)
        } ?: return
        _uiState.update { it.copy(captions = captions) }
    }

    // The ViewModel framework cancels viewModelScope when the model is cleared, which stops every
    // collector started in init. Recycling frees the bitmap's pixel memory. Setting the field to
    // null keeps later code from drawing a recycled bitmap.
    public override fun onCleared() {
        super.onCleared()
        cachedBitmap?.recycle()
        cachedBitmap = null
    }

    // Runs after every property initializer above, so the state, the flows and the ad flags
    // already exist. The tracker's three times are reset to 0 before setStartTimeIfNeeded is
    // launched, so that call always sees zeroed values.
    init {
        clipCompletionTracker.startTime = 0L
        clipCompletionTracker.pausedAt = 0L
        clipCompletionTracker.pausedDuration = 0L
        viewModelScope.launch { clipCompletionTracker.setStartTimeIfNeeded() }
        // One collector handles every screen event for the life of the ViewModel. Events for other
        // clips are dropped by the id checks.
        screenEventsFlow.events.onEach { event ->
            when (event) {
                is ScreenEvent.UpdateSpeed -> {
                    if (event.storyId == clip.id) {
                        val speedEnum = event.currentSpeed
                        // The player is addressed by the slot's corrId for this clip's id, not by
                        // the clip id itself.
                        val slot = exoPlayerService.getSlotOf(clip.id)
                        exoPlayerService.setPlaybackSpeed(slot.corrId, speedEnum)
                        playbackSpeed = speedEnum.value
                    }
                }

                is ScreenEvent.DisplayMessageChanges -> {
                    // A DisplayMessageChanges event with null data is ignored. The audio manager
                    // mode is changed only when the event names this clip as the current story.
                    event.data?.let { data ->
                        if (data.currentStoryId == clip.id) {
                            clipAudioFocusManager.setAudioManagerModeIfNeededToNormal(data)
                        }
                    }
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)

        // When a banner ad exists, its actions are the only ones observed, even if a native ad is
        // also set. When neither exists, no ad actions are collected.
        when {
            clip.standardAdMetaData?.bannerAd != null -> {
                clip.standardAdMetaData?.bannerAd?.onAdAction?.onEach(::handleAdAction)?.launchIn(viewModelScope)
            }

            clip.standardAdMetaData?.nativeAd != null -> {
                clip.standardAdMetaData?.nativeAd?.onAdAction?.onEach(::handleAdAction)?.launchIn(viewModelScope)
            }
        }

        // onEach handles values one at a time. A new mute value waits until the previous
        // setCaptionsEnabled call, including any subtitle load, has finished. A muted value
        // enables captions and loads them, and an unmuted value clears them.
        globalMuteStateManager.observeMuteState(contentType = AudioCategory.CLIPS)
            .onEach { isMuted -> setCaptionsEnabled(isMuted) }
            .launchIn(viewModelScope)
    }
}
