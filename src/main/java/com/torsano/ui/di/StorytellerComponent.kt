/*
 * Wires the object graph for the Storyteller UI into one component. Each field holds a factory,
 * and many are wrapped in DoubleCheck, which waits until the first get() and then returns that
 * same instance for the life of the component. Factories receive providers of their inputs rather
 * than the objects, so constructing the component mostly just links factories, and real objects
 * are built down the chain as get() is called. Kotlin initialises fields in declaration order, so
 * a provider must be declared below every field it takes. The methods at the end build
 * repositories and an ActionManager directly from the cached providers.
 */
package com.torsano.ui.di

import android.content.Context
import com.torsano.cliprefactoring.data.cache.ClipCacheFactory
import com.torsano.cliprefactoring.data.datasource.clip.LocalClipDataSourceFactory
import com.torsano.cliprefactoring.data.datasource.clip.RemoteClipDataSource
import com.torsano.cliprefactoring.data.datasource.clip.RemoteClipDataSourceFactory
import com.torsano.cliprefactoring.data.remote.api.ClipsApi
import com.torsano.cliprefactoring.data.repository.ClipRepository
import com.torsano.cliprefactoring.data.repository.ClipRepositoryFactory
import com.torsano.cliprefactoring.domain.providers.ClipProviderFactory
import com.torsano.cliprefactoring.domain.usecase.clip.ClipActionUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipActionUseCaseFactory
import com.torsano.cliprefactoring.domain.usecase.clip.ClipLikeUseCaseFactory
import com.torsano.cliprefactoring.domain.usecase.clip.ClipShareUseCaseFactory
import com.torsano.cliprefactoring.domain.usecase.clip.ClipViewUseCaseFactory
import com.torsano.cliprefactoring.domain.usecase.subtitle.GetSubtitlesEnabledUseCaseFactory
import com.torsano.cliprefactoring.domain.usecase.subtitle.SetSubtitlesEnabledUseCaseFactory
import com.torsano.cliprefactoring.presentation.ClipsAnalyticsDelegateFactory
import com.torsano.cliprefactoring.presentation.clip.utils.ClipUtilsFactory
import com.torsano.data.AppStateFactory
import com.torsano.data.ads.AdsCacheFactory
import com.torsano.data.ads.AdsRepositoryFactory
import com.torsano.data.ads.AdsStateFactory
import com.torsano.data.clips.ClipsConfigFactory
import com.torsano.data.download.DownloadManagerFactory
import com.torsano.data.interactions.InteractionsCacheFactory
import com.torsano.data.interactions.InteractionsRepositoryFactory
import com.torsano.data.interactions.daemons.InteractionsDaemonFactory
import com.torsano.data.platform.PlatformFactory
import com.torsano.data.preloading.ImagePreloaderFactory
import com.torsano.data.preloading.PreloadManagerFactory
import com.torsano.data.settings.SettingsDataSourceFactory
import com.torsano.data.settings.SettingsRepositoryFactory
import com.torsano.data.storage.PreferencesStorageFactory
import com.torsano.data.storage.SessionStorageFactory
import com.torsano.data.stories.StoriesCacheFactory
import com.torsano.data.stories.StoriesReadStatusFactory
import com.torsano.data.stories.StoriesRemoteDataSourceFactory
import com.torsano.data.stories.StoriesRepositoryFactory
import com.torsano.data.stories.StoriesStateFactory
import com.torsano.device.userattibutes.DeviceAttributesFactory
import com.torsano.device.userattibutes.DevicePropertiesFactory
import com.torsano.domain.ads.ports.AdLoaderFactory
import com.torsano.domain.audio.AudioControllerFactory
import com.torsano.domain.audio.MuteStateFactory
import com.torsano.domain.audio.VolumeStateFactory
import com.torsano.domain.repositories.UserAttributesRepositoryFactory
import com.torsano.domain.usecases.analytics.AnalyticsDispatcherFactory
import com.torsano.domain.usecases.analytics.CardAnalyticsFactory
import com.torsano.domain.usecases.analytics.ClipsAnalyticsFactory
import com.torsano.domain.usecases.analytics.StoryAnalyticsFactory
import com.torsano.domain.usecases.attributes.StorytellerUserAttributesFactory
import com.torsano.domain.usecases.card.CardViewUseCaseFactory
import com.torsano.domain.usecases.card.GetCardsUseCaseFactory
import com.torsano.domain.usecases.clip.ClipSettingsUseCaseFactory
import com.torsano.domain.usecases.interactions.ContentInteractionsUseCaseFactory
import com.torsano.domain.usecases.interactions.ReadStatusUseCaseFactory
import com.torsano.domain.usecases.interactions.StoryInteractionsUseCaseFactory
import com.torsano.domain.usecases.settings.SettingsUseCaseFactory
import com.torsano.domain.usecases.subtitle.SubtitleStateFactory
import com.torsano.remote.api.interceptors.StorytellerApiInterceptorFactory
import com.torsano.remote.card.CardCacheFactory
import com.torsano.remote.card.CardLocalDataSource
import com.torsano.remote.card.CardLocalDataSourceFactory
import com.torsano.remote.card.CardRemoteDataSource
import com.torsano.remote.card.CardRemoteDataSourceFactory
import com.torsano.remote.card.CardRepository
import com.torsano.remote.card.CardRepositoryFactory
import com.torsano.remote.search.SearchRemoteDataSourceFactory
import com.torsano.remote.search.SearchRepositoryFactory
import com.torsano.ui.bottomsheet.BottomSheetHelperFactory
import com.torsano.ui.common.BrowserIntentHelper
import com.torsano.ui.common.BrowserIntentHelperFactory
import com.torsano.ui.common.ContentPreloaderFactory
import com.torsano.ui.compose.components.cards.ActionManager
import com.torsano.ui.compose.components.cards.ActionManager_Factory
import com.torsano.ui.compose.viewmodel.StorytellerTileAnimationController_Factory
import com.torsano.ui.customviews.VideoPlayerPoolFactory
import com.torsano.ui.debugtools.DebugToolsFactory
import com.torsano.ui.di.compose.clips.ClipsApiModuleFactory
import com.torsano.ui.di.modules.AudioFocusFactory
import com.torsano.ui.di.modules.BackgroundDispatcherFactory
import com.torsano.ui.di.modules.BackgroundScopeFactory
import com.torsano.ui.di.modules.CardApiFactory
import com.torsano.ui.di.modules.CategoriesApiFactory
import com.torsano.ui.di.modules.ClientInfoFactory
import com.torsano.ui.di.modules.ClipsFeedApiFactory
import com.torsano.ui.di.modules.ClockFactory
import com.torsano.ui.di.modules.ContentApiFactory
import com.torsano.ui.di.modules.EventDispatcherFactory
import com.torsano.ui.di.modules.EventScopeFactory
import com.torsano.ui.di.modules.EventTrackerFactory
import com.torsano.ui.di.modules.HttpCacheFactory
import com.torsano.ui.di.modules.ImageDiskCacheFactory
import com.torsano.ui.di.modules.ImageLoaderFactory
import com.torsano.ui.di.modules.ImageMemoryCacheFactory
import com.torsano.ui.di.modules.InteractionsApiFactory
import com.torsano.ui.di.modules.JsonFactory
import com.torsano.ui.di.modules.MediaCacheDataSourceFactory
import com.torsano.ui.di.modules.MediaCacheDirFactory
import com.torsano.ui.di.modules.MediaCacheEvictorFactory
import com.torsano.ui.di.modules.MediaCacheFactory
import com.torsano.ui.di.modules.MediaDataSourceFactory
import com.torsano.ui.di.modules.MediaDatabaseFactory
import com.torsano.ui.di.modules.OkHttpClientBuilderFactory
import com.torsano.ui.di.modules.PlayerCacheFactory
import com.torsano.ui.di.modules.PlayerDataSourceFactory
import com.torsano.ui.di.modules.RetrofitFactory
import com.torsano.ui.di.modules.SearchApiFactory
import com.torsano.ui.di.modules.SettingsApiFactory
import com.torsano.ui.di.modules.SharedDispatcherFactory
import com.torsano.ui.di.modules.SharedScopeFactory
import com.torsano.ui.di.modules.TimeSourceFactory
import com.torsano.ui.link.LinkHandlerAssistedFactory
import com.torsano.ui.link.LinkHandlerFactory
import com.torsano.ui.list.StorytellerSearchDelegate_Factory
import com.torsano.ui.list.clips.StorytellerClipsControllerManager_Factory
import com.torsano.ui.onboarding.OnboardingDelegateAssistedFactory
import com.torsano.ui.onboarding.OnboardingDelegateFactory
import com.torsano.ui.pager.ContentPagerDelegateAssistedFactory
import com.torsano.ui.pager.ContentPagerDelegateFactory
import com.torsano.ui.pager.PagerStateFactory
import com.torsano.ui.pager.PagerViewModelAssistedFactory
import com.torsano.ui.pager.PagerViewModelFactory
import com.torsano.ui.pager.delegates.PagerDelegateStateFactory
import com.torsano.ui.pager.pages.AdPageDelegateAssistedFactory
import com.torsano.ui.pager.pages.AdPageDelegateFactory
import com.torsano.ui.pager.pages.AudioPageDelegateAssistedFactory
import com.torsano.ui.pager.pages.AudioPageDelegateFactory
import com.torsano.ui.pager.pages.ClipPageDelegateAssistedFactory
import com.torsano.ui.pager.pages.ClipPageDelegateFactory
import com.torsano.ui.pager.pages.ImagePageDelegateAssistedFactory
import com.torsano.ui.pager.pages.ImagePageDelegateFactory
import com.torsano.ui.pager.pages.VideoPageDelegateAssistedFactory
import com.torsano.ui.pager.pages.VideoPageDelegateFactory
import com.torsano.ui.pager.screenevents.ScreenEventsEmitterFactory
import com.torsano.ui.pager.screenevents.ScreenEventsStateFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import retrofit2.Retrofit

/**
 * Takes the module and the Android context once. Every factory below that needs a context reads it
 * through contextFactory, and everything else is reached through this instance's fields.
 */
class StorytellerGlobalComponent(
    componentModule: ComponentModule,
    val context: Context,
) : ComponentRememberScope {
    val componentImpl: StorytellerGlobalComponent = this
    /**
     * DoubleCheck calls PlatformFactory.INSTANCE at most once, on the first get(), and returns
     * that object afterwards. Many factories below take this same provider, so they share one
     * platform object.
     */
    val platformProvider = DoubleCheck.provider(PlatformFactory.INSTANCE)
    /**
     * The component is passed in while it is still being constructed. Every field declared after
     * this line is still null at this point, so anything read from the component before
     * construction ends would see those fields unset.
     */
    val subcomponentFactoryProvider = SubcomponentFactoryProvider(this)
    val eventDispatcherProvider = DoubleCheck.provider(EventDispatcherFactory.INSTANCE)
    /**
     * The scope is built from the cached dispatcher. componentModuleProvider and
     * screenEventsEmitterProvider both take this cached scope, so they get the same scope object.
     */
    val eventScopeProvider = DoubleCheck.provider(EventScopeFactory(eventDispatcherProvider))
    /**
     * Wraps the constructor's module together with platform, subcomponent and event-scope
     * providers. Within this class only clipsControllerManagerProvider takes it, so nothing is
     * built from the module until that manager is first requested.
     */
    val componentModuleProvider = DoubleCheck.provider(
        ComponentModuleFactory(componentModule, platformProvider, subcomponentFactoryProvider, eventScopeProvider)
    )
    val screenEventsStateProvider = DoubleCheck.provider(ScreenEventsStateFactory.INSTANCE)
    val screenEventsEmitterProvider = DoubleCheck.provider(ScreenEventsEmitterFactory(eventScopeProvider))
    /**
     * InstanceFactory returns the constructor's context on every get(), so every context-dependent
     * factory below receives the same context.
     */
    val contextFactory = InstanceFactory.create(context)
    /**
     * The database and cache directory are cached singletons. The media data sources, preload
     * manager, player pool and player cache all receive these same two objects.
     */
    val mediaDatabaseProvider = DoubleCheck.provider(MediaDatabaseFactory(contextFactory))
    val mediaCacheDirProvider = DoubleCheck.provider(MediaCacheDirFactory(contextFactory))
    val mediaCacheEvictorProvider = DoubleCheck.provider(MediaCacheEvictorFactory.INSTANCE)
    /**
     * The MediaCacheFactory provider is created inline and held only by this data source's
     * factory. No other field here can reach that cache instance.
     */
    val mediaDataSourceProvider = DoubleCheck.provider(
        MediaDataSourceFactory(
            mediaDatabaseProvider,
            DoubleCheck.provider(MediaCacheFactory(mediaCacheDirProvider, mediaCacheEvictorProvider)),
        )
    )
    val mediaCacheDataSourceProvider =
        DoubleCheck.provider(MediaCacheDataSourceFactory(mediaDatabaseProvider, mediaCacheDirProvider))
    val sharedDispatcherProvider = DoubleCheck.provider(SharedDispatcherFactory.INSTANCE)
    /**
     * Built from the cached shared dispatcher. The preload manager, player pool, Retrofit and user
     * attributes all take this one scope, and the background scope further down uses its own
     * dispatcher instead.
     */
    val sharedScopeProvider = DoubleCheck.provider(SharedScopeFactory(sharedDispatcherProvider))
    val jsonProvider = DoubleCheck.provider(JsonFactory.INSTANCE)
    /**
     * This factory is wrapped three times: storageProvider, preferencesProvider and
     * settingsStorageProvider. Each DoubleCheck caches its own result, so the three providers
     * build three separate objects from the same factory, one per provider on its first get().
     */
    val preferencesStorageFactory = PreferencesStorageFactory(contextFactory, jsonProvider)
    val storageProvider = DoubleCheck.provider(preferencesStorageFactory)
    val storiesCacheProvider = DoubleCheck.provider(StoriesCacheFactory.INSTANCE)
    val readStatusProvider = DoubleCheck.provider(StoriesReadStatusFactory.INSTANCE)
    /**
     * Takes storageProvider, the first of the three preference wrappers, together with the stories
     * cache and read-status singletons. The image preloader, preload manager, read-status use case
     * and story interactions use case then share this repository.
     */
    val storiesRepositoryProvider =
        DoubleCheck.provider(StoriesRepositoryFactory(storageProvider, storiesCacheProvider, readStatusProvider))
    /**
     * The preload manager joins both media data sources, the cache directory and evictor, the
     * shared scope, the platform and the stories repository. It is built on the first get() of
     * this field or of any provider that depends on it.
     */
    val preloadManagerProvider = DoubleCheck.provider(
        PreloadManagerFactory(
            mediaDataSourceProvider,
            mediaCacheDataSourceProvider,
            mediaCacheDirProvider,
            sharedScopeProvider,
            platformProvider,
            mediaCacheEvictorProvider,
            storiesRepositoryProvider,
        )
    )
    val playerPoolProvider = DoubleCheck.provider(
        VideoPlayerPoolFactory(
            contextFactory,
            platformProvider,
            preloadManagerProvider,
            mediaCacheEvictorProvider,
            mediaCacheDataSourceProvider,
            sharedScopeProvider,
        )
    )
    /**
     * Most preference readers below take this provider rather than storageProvider. These include
     * mute and volume state, subtitles, debug tools, the API interceptor, Retrofit and session
     * storage, so they share the object cached here.
     */
    val preferencesProvider = DoubleCheck.provider(preferencesStorageFactory)
    /**
     * The assisted factory is built once, here, and InstanceFactory returns that same object on
     * every get(). The delegate factory inside draws on the cached screen-event, player-pool and
     * preference providers.
     */
    val onboardingFactory = InstanceFactory.create(
        OnboardingDelegateAssistedFactory(
            OnboardingDelegateFactory(
                screenEventsStateProvider,
                screenEventsEmitterProvider,
                playerPoolProvider,
                preferencesProvider,
            )
        )
    )
    /**
     * Not wrapped in DoubleCheck. The link handler and ActionManager_Factory both take it, so each
     * get() runs the factory again.
     */
    val browserIntentHelperFactory = BrowserIntentHelperFactory(contextFactory)
    val linkHandlerFactory =
        InstanceFactory.create(LinkHandlerAssistedFactory(LinkHandlerFactory(browserIntentHelperFactory)))
    val pagerStateProvider = DoubleCheck.provider(PagerStateFactory.INSTANCE)
    /**
     * Left unwrapped so the image loader and OkHttpClientFactory can each get a builder from it.
     * The HTTP cache it holds is wrapped in DoubleCheck, so every request for that cache returns
     * the same object.
     */
    val okHttpClientBuilderFactory =
        OkHttpClientBuilderFactory(DoubleCheck.provider(HttpCacheFactory(contextFactory)))
    val imageMemoryCacheProvider = DoubleCheck.provider(ImageMemoryCacheFactory(contextFactory))
    /**
     * Receives the builder factory, not okHttpClientProvider. The API interceptor and the pool set
     * in OkHttpClientFactory are therefore not passed to it through this wiring, and its disk
     * cache provider is created inline and held only here.
     */
    val imageLoaderProvider = DoubleCheck.provider(
        ImageLoaderFactory(
            contextFactory,
            okHttpClientBuilderFactory,
            imageMemoryCacheProvider,
            DoubleCheck.provider(ImageDiskCacheFactory(contextFactory)),
        )
    )
    val imagePreloaderProvider =
        DoubleCheck.provider(ImagePreloaderFactory(contextFactory, storiesRepositoryProvider, imageLoaderProvider))
    /**
     * Joins the image preloader and the video preload manager. It passes the same cached image
     * loader that the image preloader already holds.
     */
    val contentPreloaderProvider = DoubleCheck.provider(
        ContentPreloaderFactory(contextFactory, imagePreloaderProvider, preloadManagerProvider, imageLoaderProvider)
    )
    val interactionsCacheProvider = DoubleCheck.provider(InteractionsCacheFactory.INSTANCE)
    val interactionsRepositoryFactory = InteractionsRepositoryFactory(interactionsCacheProvider)
    val interactionsRepositoryProvider = DoubleCheck.provider(interactionsRepositoryFactory)
    val muteStateProvider = DoubleCheck.provider(MuteStateFactory(preferencesProvider))
    val volumeStateProvider = DoubleCheck.provider(VolumeStateFactory(preferencesProvider))
    /**
     * The chain runs from mute and volume state, both read from preferencesProvider, into the
     * audio controller, and from the controller into audio focus. The pager view model and the
     * video and audio page delegates take this same cached controller.
     */
    val audioControllerProvider = DoubleCheck.provider(AudioControllerFactory(muteStateProvider, volumeStateProvider))
    val audioFocusProvider = DoubleCheck.provider(AudioFocusFactory(contextFactory, audioControllerProvider))
    /**
     * Not wrapped in DoubleCheck, so any get() on it runs the factory again. Its five inputs are
     * cached providers, so repeated calls still receive the same repository, screen-event and
     * audio objects.
     */
    val pagerViewModelFactory = PagerViewModelFactory(
        interactionsRepositoryProvider,
        screenEventsStateProvider,
        screenEventsEmitterProvider,
        audioControllerProvider,
        audioFocusProvider,
    )
    val pagerViewModelAssistedFactory = InstanceFactory.create(PagerViewModelAssistedFactory(pagerViewModelFactory))
    val debugToolsFactory = DebugToolsFactory(preferencesProvider)
    val debugToolsProvider = DoubleCheck.provider(debugToolsFactory)
    val adsPortFactory = AdLoaderFactory(platformProvider)
    val adsPortProvider = DoubleCheck.provider(adsPortFactory)
    val clientInfoProvider = DoubleCheck.provider(ClientInfoFactory(contextFactory))
    /**
     * The interceptor reads preferences, platform and client info. It is cached, and
     * OkHttpClientFactory adds this one instance to the client.
     */
    val apiInterceptorProvider = DoubleCheck.provider(
        StorytellerApiInterceptorFactory(preferencesProvider, platformProvider, clientInfoProvider)
    )
    /**
     * DoubleCheck makes OkHttpClientFactory.get() run only once. Retrofit, the bottom sheet helper
     * and the interactions daemon therefore all receive the same client object, with its
     * interceptors and idle-free connection pool.
     */
    val okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory(okHttpClientBuilderFactory, apiInterceptorProvider))
    /**
     * Every API provider below takes this one cached Retrofit: search, settings, content, card,
     * interactions, clips feed, categories and the clips API factory. clipRepository() also calls
     * it directly.
     */
    val retrofitProvider = DoubleCheck.provider(
        RetrofitFactory(preferencesProvider, okHttpClientProvider, jsonProvider, sharedScopeProvider)
    )
    val searchApiProvider = DoubleCheck.provider(SearchApiFactory(retrofitProvider))
    val searchDataSourceProvider = DoubleCheck.provider(SearchRemoteDataSourceFactory(searchApiProvider))
    val devicePropertiesProvider = DoubleCheck.provider(DevicePropertiesFactory(contextFactory))
    val deviceAttributesProvider = DoubleCheck.provider(DeviceAttributesFactory(contextFactory))
    val settingsApiProvider = DoubleCheck.provider(SettingsApiFactory(retrofitProvider))
    val storiesStateProvider = DoubleCheck.provider(StoriesStateFactory.INSTANCE)
    /**
     * Not wrapped in DoubleCheck and handed only to SessionStorageFactory. It combines
     * preferences, the stories repository and state, read status, and the stories cache.
     */
    val readStatusUseCaseFactory = ReadStatusUseCaseFactory(
        preferencesProvider,
        storiesRepositoryProvider,
        storiesStateProvider,
        readStatusProvider,
        storiesCacheProvider,
    )
    val clipCacheProvider = DoubleCheck.provider(ClipCacheFactory.INSTANCE)
    /**
     * Session storage gathers preferences, device properties and attributes, interactions, read
     * status, the clip cache and the audio controller. Search, settings, clips, cards, ads, the
     * event tracker and every analytics provider take this cached instance.
     */
    val sessionStorageProvider = DoubleCheck.provider(
        SessionStorageFactory(
            preferencesProvider,
            devicePropertiesProvider,
            deviceAttributesProvider,
            interactionsRepositoryProvider,
            readStatusUseCaseFactory,
            clipCacheProvider,
            audioControllerProvider,
        )
    )
    /**
     * The settings API and session storage feed the data source. The repository then joins it with
     * settingsStorageProvider, the third preference wrapper, and many page delegates and the clip
     * repository read the result.
     */
    val settingsDataSourceProvider =
        DoubleCheck.provider(SettingsDataSourceFactory(settingsApiProvider, sessionStorageProvider))
    val settingsStorageProvider = DoubleCheck.provider(preferencesStorageFactory)
    val settingsRepositoryProvider =
        DoubleCheck.provider(SettingsRepositoryFactory(settingsDataSourceProvider, settingsStorageProvider))
    /**
     * The local clip data source is cached. The clips API factory and remote data source factory
     * are not wrapped, so each get() on remoteClipDataSourceFactory runs both factories again.
     */
    val localClipDataSourceFactory = LocalClipDataSourceFactory(clipCacheProvider)
    val localClipDataSourceProvider = DoubleCheck.provider(localClipDataSourceFactory)
    val clipsApiFactory = ClipsApiModuleFactory(retrofitProvider)
    val remoteClipDataSourceFactory = RemoteClipDataSourceFactory(clipsApiFactory)
    /**
     * Joins device properties and attributes with settings and both clip data sources. Search,
     * cards and user attributes all use this cached repository.
     */
    val userAttributesRepositoryProvider = DoubleCheck.provider(
        UserAttributesRepositoryFactory(
            devicePropertiesProvider,
            deviceAttributesProvider,
            settingsRepositoryProvider,
            localClipDataSourceProvider,
            remoteClipDataSourceFactory,
        )
    )
    val userAttributesProvider =
        DoubleCheck.provider(StorytellerUserAttributesFactory(userAttributesRepositoryProvider, sharedScopeProvider))
    val searchRepositoryProvider = DoubleCheck.provider(
        SearchRepositoryFactory(searchApiProvider, userAttributesProvider, sessionStorageProvider)
    )
    val downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory(contextFactory, platformProvider))
    /**
     * Takes the shared OkHttpClient from okHttpClientProvider rather than a new builder.
     */
    val bottomSheetHelperProvider =
        DoubleCheck.provider(BottomSheetHelperFactory(contextFactory, okHttpClientProvider, platformProvider))
    val getSubtitlesEnabledUseCaseFactory = GetSubtitlesEnabledUseCaseFactory(preferencesProvider)
    val setSubtitlesEnabledUseCaseFactory = SetSubtitlesEnabledUseCaseFactory(preferencesProvider)
    val subtitleStateProvider = DoubleCheck.provider(SubtitleStateFactory(preferencesProvider))
    /**
     * Not wrapped in DoubleCheck. The action, like, share and view use case factories all take it,
     * so each of them runs it again on get(), always with the same cached inputs.
     */
    val clipRepositoryFactory = ClipRepositoryFactory(
        remoteClipDataSourceFactory,
        localClipDataSourceProvider,
        userAttributesRepositoryProvider,
        sessionStorageProvider,
        settingsRepositoryProvider,
        deviceAttributesProvider,
    )
    val clipActionUseCaseFactory = ClipActionUseCaseFactory(clipRepositoryFactory)
    /**
     * ActionManager_Factory is not wrapped. ContentPagerDelegateFactory takes it, and the
     * companion's actionManager builds the same three-part object by hand.
     */
    val actionManagerFactory =
        ActionManager_Factory.create(browserIntentHelperFactory, platformProvider, clipActionUseCaseFactory)
    val settingsUseCaseFactory = SettingsUseCaseFactory(settingsRepositoryProvider)
    val contentPagerDelegateFactory = ContentPagerDelegateFactory(
        contentPreloaderProvider,
        downloadManagerProvider,
        platformProvider,
        bottomSheetHelperProvider,
        getSubtitlesEnabledUseCaseFactory,
        setSubtitlesEnabledUseCaseFactory,
        subtitleStateProvider,
        actionManagerFactory,
        settingsUseCaseFactory,
    )
    val contentPagerDelegateAssistedFactory =
        InstanceFactory.create(ContentPagerDelegateAssistedFactory(contentPagerDelegateFactory))
    /**
     * Each of the five page types follows the same pattern: an unwrapped delegate factory inside
     * one assisted factory, which InstanceFactory holds. All five take playerPoolProvider and
     * settingsRepositoryProvider, so every page type shares one player pool and one settings
     * repository.
     */
    val imagePageDelegateFactory = ImagePageDelegateFactory(playerPoolProvider, settingsRepositoryProvider)
    val imagePageDelegateAssistedFactory =
        InstanceFactory.create(ImagePageDelegateAssistedFactory(imagePageDelegateFactory))
    val videoPageDelegateFactory = VideoPageDelegateFactory(
        contentPreloaderProvider,
        playerPoolProvider,
        platformProvider,
        settingsRepositoryProvider,
        audioControllerProvider,
    )
    val videoPageDelegateAssistedFactory =
        InstanceFactory.create(VideoPageDelegateAssistedFactory(videoPageDelegateFactory))
    val clipPageDelegateFactory =
        ClipPageDelegateFactory(settingsRepositoryProvider, playerPoolProvider, preloadManagerProvider)
    val clipPageDelegateAssistedFactory =
        InstanceFactory.create(ClipPageDelegateAssistedFactory(clipPageDelegateFactory))
    val adPageDelegateFactory = AdPageDelegateFactory(playerPoolProvider, settingsRepositoryProvider)
    val adPageDelegateAssistedFactory = InstanceFactory.create(AdPageDelegateAssistedFactory(adPageDelegateFactory))
    val audioPageDelegateFactory =
        AudioPageDelegateFactory(audioControllerProvider, playerPoolProvider, settingsRepositoryProvider)
    val audioPageDelegateAssistedFactory =
        InstanceFactory.create(AudioPageDelegateAssistedFactory(audioPageDelegateFactory))
    val clipProviderProvider = DoubleCheck.provider(ClipProviderFactory.INSTANCE)
    val contentApiProvider = DoubleCheck.provider(ContentApiFactory(retrofitProvider))
    /**
     * The daemon takes the interactions repository, the content API, the shared client, the
     * platform and the context. Story, clips and card analytics and the event tracker each take
     * this same cached daemon, together with sessionStorageProvider and
     * interactionsRepositoryProvider.
     */
    val interactionsDaemonProvider = DoubleCheck.provider(
        InteractionsDaemonFactory(
            interactionsRepositoryProvider,
            contentApiProvider,
            okHttpClientProvider,
            platformProvider,
            contextFactory,
        )
    )
    val storyAnalyticsProvider = DoubleCheck.provider(
        StoryAnalyticsFactory(sessionStorageProvider, interactionsRepositoryProvider, interactionsDaemonProvider)
    )
    val appStateProvider = DoubleCheck.provider(AppStateFactory.INSTANCE)

    init {
        DoubleCheck.provider(StorytellerSearchDelegate_Factory.create())
    }

    val adsCacheProvider = DoubleCheck.provider(AdsCacheFactory.INSTANCE)
    /**
     * The dispatcher provider is created inline and held only here. This scope is separate from
     * the one in sharedScopeProvider.
     */
    val backgroundScopeProvider =
        DoubleCheck.provider(BackgroundScopeFactory(DoubleCheck.provider(BackgroundDispatcherFactory.INSTANCE)))
    /**
     * Built on the cached content API, which the ads repository and interactions daemon also take.
     */
    val storiesRemoteDataSourceProvider = DoubleCheck.provider(StoriesRemoteDataSourceFactory(contentApiProvider))
    /**
     * None of the three is wrapped, so each get() runs clipRepositoryFactory again.
     */
    val clipLikeUseCaseFactory = ClipLikeUseCaseFactory(clipRepositoryFactory)
    val clipShareUseCaseFactory = ClipShareUseCaseFactory(clipRepositoryFactory)
    val clipViewUseCaseFactory = ClipViewUseCaseFactory(clipRepositoryFactory)
    val cardApiProvider = DoubleCheck.provider(CardApiFactory(retrofitProvider))
    val cardRemoteDataSourceFactory =
        CardRemoteDataSourceFactory(cardApiProvider, userAttributesProvider, sessionStorageProvider)
    val cardCacheProvider = DoubleCheck.provider(CardCacheFactory.INSTANCE)
    /**
     * Declared without a value and assigned in the init block below. Kotlin runs that block in
     * declaration order, after cardCacheProvider exists and before storyInteractionsUseCaseFactory
     * is set.
     */
    val contentInteractionsUseCaseFactory: ContentInteractionsUseCaseFactory

    init {
        // One card repository factory backs both card use cases.
        val cardRepositoryFactory =
            CardRepositoryFactory(cardRemoteDataSourceFactory, CardLocalDataSourceFactory(cardCacheProvider))
        // Stories data, cache, platform and session come from cached providers. The clip and card
        // use cases arrive as unwrapped factories.
        contentInteractionsUseCaseFactory = ContentInteractionsUseCaseFactory(
            storiesRemoteDataSourceProvider,
            storiesRepositoryProvider,
            platformProvider,
            storiesCacheProvider,
            sessionStorageProvider,
            clipLikeUseCaseFactory,
            clipShareUseCaseFactory,
            clipViewUseCaseFactory,
            GetCardsUseCaseFactory(cardRepositoryFactory),
            CardViewUseCaseFactory(cardRepositoryFactory),
        )
    }

    /**
     * Takes storageProvider, not preferencesProvider. It therefore gets the object cached by the
     * first of the three preference wrappers.
     */
    val storyInteractionsUseCaseFactory =
        StoryInteractionsUseCaseFactory(storageProvider, storiesRepositoryProvider, clipLikeUseCaseFactory)

    init {
        DoubleCheck.provider(AnalyticsDispatcherFactory())
    }

    val tileAnimationControllerProvider = DoubleCheck.provider(StorytellerTileAnimationController_Factory.create())
    /**
     * The only field here that takes componentModuleProvider.
     */
    val clipsControllerManagerProvider =
        DoubleCheck.provider(StorytellerClipsControllerManager_Factory.create(componentModuleProvider))
    /**
     * The time-source provider is created inline, cached, and held only by the clock.
     */
    val clockProvider =
        DoubleCheck.provider(ClockFactory(DoubleCheck.provider(TimeSourceFactory.INSTANCE), platformProvider))
    val eventTrackerProvider = DoubleCheck.provider(
        EventTrackerFactory(
            sessionStorageProvider,
            interactionsRepositoryProvider,
            interactionsDaemonProvider,
            clientInfoProvider,
        )
    )
    val pagerDelegateStateProvider = DoubleCheck.provider(PagerDelegateStateFactory.INSTANCE)
    val adsStateProvider = DoubleCheck.provider(AdsStateFactory.INSTANCE)
    /**
     * Shares the media cache data source and directory with the player pool and preload manager.
     */
    val playerCacheProvider = DoubleCheck.provider(
        PlayerCacheFactory(contextFactory, mediaCacheDataSourceProvider, mediaCacheDirProvider)
    )
    val clipsAnalyticsProvider = DoubleCheck.provider(
        ClipsAnalyticsFactory(
            sessionStorageProvider,
            interactionsRepositoryProvider,
            interactionsDaemonProvider,
            preferencesProvider,
        )
    )
    val interactionsApiProvider = DoubleCheck.provider(InteractionsApiFactory(retrofitProvider))
    val clipsConfigProvider = DoubleCheck.provider(ClipsConfigFactory(deviceAttributesProvider))

    init {
        DoubleCheck.provider(ClipSettingsUseCaseFactory(preferencesProvider))
    }

    val adsRepositoryProvider = DoubleCheck.provider(AdsRepositoryFactory(contentApiProvider, sessionStorageProvider))
    val cardAnalyticsProvider = DoubleCheck.provider(
        CardAnalyticsFactory(sessionStorageProvider, interactionsRepositoryProvider, interactionsDaemonProvider)
    )
    val clipsFeedApiProvider = DoubleCheck.provider(ClipsFeedApiFactory(retrofitProvider))
    val categoriesApiProvider = DoubleCheck.provider(CategoriesApiFactory(retrofitProvider))
    val playerDataSourceProvider =
        DoubleCheck.provider(PlayerDataSourceFactory(contextFactory, mediaCacheDataSourceProvider))
    val clipUtilsProvider = DoubleCheck.provider(ClipUtilsFactory(contextFactory))
    val clipsAnalyticsDelegateProvider = DoubleCheck.provider(ClipsAnalyticsDelegateFactory(clipsAnalyticsProvider))

    /**
     * Builds a new ClipRepository on each call. It asks the cached Retrofit for a ClipsApi, which
     * Preconditions turns into a NullPointerException if null, and wraps it in a new
     * RemoteClipDataSource. The other five arguments come from cached providers, so repositories
     * from separate calls share those objects.
     */
    fun clipRepository(): ClipRepository {
        val retrofit: Retrofit = retrofitProvider.get()
        val clipsApi = Preconditions.checkNotNullFromProvides(retrofit.create(ClipsApi::class.java))
        return ClipRepository(
            RemoteClipDataSource(clipsApi),
            localClipDataSourceProvider.get(),
            userAttributesRepositoryProvider.get(),
            sessionStorageProvider.get(),
            settingsRepositoryProvider.get(),
            deviceAttributesProvider.get(),
        )
    }

    /**
     * Builds a new repository on each call. The new remote and local data sources wrap the cached
     * card API, user attributes, session storage and card cache, so two repositories made here
     * share one card cache object.
     */
    fun cardRepository(): CardRepository =
        CardRepository(
            CardRemoteDataSource(cardApiProvider.get(), userAttributesProvider.get(), sessionStorageProvider.get()),
            CardLocalDataSource(cardCacheProvider.get()),
        )

    companion object {
        // Builds a new ActionManager on each call. It uses a new BrowserIntentHelper on the
        // component's context, the cached platform and a ClipActionUseCase over a fresh
        // clipRepository(). @JvmStatic lets Java callers call it on the class.
        @JvmStatic
        fun actionManager(component: StorytellerGlobalComponent): ActionManager =
            ActionManager(
                BrowserIntentHelper(component.context),
                component.platformProvider.get(),
                ClipActionUseCase(component.clipRepository()),
            )
    }
}
