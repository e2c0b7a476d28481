/*
 * Builds the SDK's object graph by hand, as providers held in fields. Most providers are
 * DoubleCheck-wrapped, so each component has one instance of them. Plain Provider lambdas, such as
 * the clip repository or the player controller, build a new object on every get(). The data path
 * runs from the HTTP stack through Retrofit to the API services and then the repositories. Video
 * flows from the one disk cache to the preloader and to the story and clip players. The @JvmField
 * block near the end hands the same instances to the Java ClipsComponent.
 */
package com.torsano.ui.di

import android.content.Context
import androidx.media3.common.PriorityTaskManager
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.PriorityDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.torsano.data.preloading.ImagePreloadService
import com.torsano.data.preloading.ImagePreloader
import com.torsano.data.preloading.VideoPreloadManager
import com.torsano.data.preloading.VideoPreloadService
import com.torsano.data.stories.InMemoryClipLikeService
import com.torsano.data.stories.InMemoryClipLikeServiceImpl
import com.torsano.data.stories.InMemoryClipShareService
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.ui.common.CoilRequestWatcher
import com.torsano.ui.di.modules.ImageDiskCacheFactory
import com.torsano.ui.di.modules.ImageLoaderFactory
import com.torsano.ui.di.modules.ImageMemoryCacheFactory
import com.torsano.ui.di.modules.VideoCacheDataSourceFactory
import java.io.File
import com.torsano.cliprefactoring.data.cache.CacheMemoryStorage
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipFeedRepository
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.remote.api.ClipApi
import com.torsano.cliprefactoring.data.repository.ClipRepositoryImpl
import com.torsano.cliprefactoring.domain.usecase.clip.ClipDomainRepositoryHolder
import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker
import com.torsano.cliprefactoring.domain.usecase.clip.ViewedClipsMarker
import com.torsano.data.ads.AdsDataSource
import com.torsano.data.ads.AdsRepository
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.data.stories.UserActivityRepository
import com.torsano.domain.ads.ports.AdsGateway
import com.torsano.domain.repositories.UserAttributesRepositoryImpl
import com.torsano.domain.usecases.card.DislikeCardsUseCase
import com.torsano.domain.usecases.card.LikeCardsUseCase
import com.torsano.domain.usecases.interactions.SyncLocalClipSavedStatusUseCase
import com.torsano.domain.usecases.interactions.SyncUserActivityUseCase
import com.torsano.remote.card.CardStorage
import com.torsano.remote.card.RemoteCardRepository
import com.torsano.data.SingleStoryDataSource
import com.torsano.data.SingleStoryDataSourceFactoryHolder
import com.torsano.data.interactions.InteractionService
import com.torsano.data.interactions.InteractionServiceImpl
import com.torsano.data.interactions.InteractionSessionStore
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.platform.LogcatLogger
import com.torsano.data.platform.LoggingService
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.data.storage.PreferenceService
import com.torsano.data.storage.PreferenceServiceImpl
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.device.init.StorytellerInitializer
import com.torsano.device.userattibutes.UserAttributeStore
import com.torsano.device.userattibutes.UserCategoryStoreFactory
import com.torsano.device.userattibutes.UserAttributeStoreFactory
import com.torsano.device.userattibutes.UserCategoryStore
import com.torsano.domain.ads.ports.AdLoader
import com.torsano.domain.ads.ports.AdModulesHolder
import com.torsano.domain.ads.ports.AdLoaderFactory
import com.torsano.domain.audio.AudioController
import com.torsano.domain.usecases.analytics.SdkInitializationAnalyticsUseCases
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes
import com.torsano.domain.usecases.interactions.ClearStatusStoresUseCase
import com.torsano.remote.api.interceptors.StorytellerApiInterceptor
import com.torsano.remote.settings.SettingsApiService
import com.torsano.remote.search.SearchApiService
import com.torsano.remote.search.SearchRepository
import com.torsano.ui.di.modules.NetCacheFactory
import com.torsano.ui.di.modules.OkHttpClientBuilderFactory
import com.torsano.ui.di.modules.RetrofitFactory
import com.torsano.ui.di.modules.SettingsApiFactory
import com.torsano.ui.di.modules.SearchApiFactory
import com.torsano.ui.pager.screenevents.ScreenDismissManager
import com.torsano.ui.pager.screenevents.ScreenEventBus
import com.torsano.data.BuildConfig
import com.torsano.ui.common.LoadingManager
import com.torsano.ui.customviews.BasePlayer
import com.torsano.ui.customviews.StorytellerPlayerView
import com.torsano.ui.player.PlayerController
import com.torsano.ui.player.PlayerControllerImpl
import com.torsano.ui.player.VideoPlayerPool
import com.torsano.ui.debugtools.DebugOverlayBinder
import com.torsano.ui.pager.AudioFocusController
import com.torsano.ui.pager.ViewModelComponent
import com.torsano.ui.pager.pages.PageDependencies
import com.torsano.ui.pager.pages.PageRepository
import com.torsano.ui.pager.pages.PageRepositoryImpl
import com.torsano.data.settings.SettingsRepository
import com.torsano.domain.ads.ports.AdsPort
import com.torsano.data.clips.ClipsRepository
import com.torsano.data.clips.ports.ClipsPort
import com.torsano.remote.api.AuthorizedApiService
import com.torsano.ui.di.modules.ApiServiceFactory
import com.torsano.cliprefactoring.domain.usecase.subtitle.SubtitlePreferencesStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.torsano.ui.di.provider.MainDispatcherProvider
import com.torsano.remote.card.CardApi
import com.torsano.ui.compose.components.cards.ActionManager
import com.torsano.ui.compose.components.cards.exoplayerfactory.CardExoPlayerFactory
import com.torsano.ui.di.modules.CardApiFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The SDK's object graph, built by hand from the given factories. Objects behind a DoubleCheck
 * provider are created on the first get() and reused after that. Each provider is declared after
 * every provider it takes.
 */
class StorytellerComponent(
    appModule: AppModule,
    context: Context,
) : ComponentRememberScope {
    /**
     * Falls back to the given context only when applicationContext is null. Otherwise the graph
     * holds the application context for the life of the process, not a screen's.
     */
    val appContext: Context = context.applicationContext ?: context
    /**
     * A factory that always returns this same context, for the factories below that take a context
     * provider.
     */
    @JvmField val contextFactory = InstanceFactory.create(appContext)

    /**
     * The one logger. Elsewhere it is also handed out as a LogcatLogger through lambdas that call
     * this provider.
     */
    internal val loggingServiceProvider: Provider<LoggingService> = DoubleCheck.provider(Provider { LoggingService() })
    /**
     * Typed as dagger.internal.Provider because delegateConfigProvider and resourcesProvider reuse
     * this exact object and PlatformServiceFactory takes it.
     */
    val mainCoroutineScopeProvider: dagger.internal.Provider<CoroutineScope> =
        DoubleCheck.provider<CoroutineScope>(dagger.internal.Provider { appModule.mainCoroutineScope() })
    /**
     * Main.immediate runs code at once when already on the main thread instead of posting it;
     * ScreenDismissManager uses this scope.
     */
    val mainImmediateCoroutineScopeProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(Provider { appModule.mainImmediateCoroutineScope() })
    /**
     * AppModule gives this scope a SupervisorJob, so one failing child does not cancel the other
     * IO work.
     */
    val ioCoroutineScopeProvider: Provider<CoroutineScope> =
        DoubleCheck.provider(Provider { appModule.ioCoroutineScope() })
    /**
     * Waits on the process lifecycle owner and logs through the shared logger.
     */
    internal val storytellerInitializerProvider: Provider<StorytellerInitializer> = DoubleCheck.provider(
        Provider { StorytellerInitializer(appModule.processLifecycleOwner(), loggingServiceProvider.get()) }
    )
    /**
     * Also handed out as an AdsGateway through storyPreferencesProvider, so ad modules registered
     * here are seen there.
     */
    internal val adModulesHolderProvider: Provider<AdModulesHolder> = DoubleCheck.provider(Provider { AdModulesHolder() })

    /**
     * Server payloads carry more keys than the DTOs declare.
     */
    val jsonProvider: Provider<Json> = DoubleCheck.provider(Provider { Json { ignoreUnknownKeys = true } })
    /**
     * Preferences serialize with the lenient Json above.
     */
    internal val prefsServiceProvider: Provider<PreferenceServiceImpl> =
        DoubleCheck.provider(Provider { PreferenceServiceImpl(appContext, jsonProvider.get()) })

    /**
     * One interceptor serves both the key set by Storyteller.initialize and the HTTP client.
     */
    val apiKeyInterceptorProvider: Provider<StorytellerApiInterceptor> =
        DoubleCheck.provider(Provider { StorytellerApiInterceptor(prefsServiceProvider.get()) })
    /**
     * The API client and the image loader share this builder, and so one HTTP cache.
     */
    val okHttpClientBuilderFactory = OkHttpClientBuilderFactory(DoubleCheck.provider<Cache>(NetCacheFactory(contextFactory)))
    /**
     * The client is built from the shared builder factory plus the API key interceptor.
     */
    val okHttpClientProvider = DoubleCheck.provider<OkHttpClient>(OkHttpClientFactory(okHttpClientBuilderFactory, apiKeyInterceptorProvider))
    /**
     * The lambda widens the PreferenceServiceImpl provider to PreferenceService, and still returns
     * the memoized instance.
     */
    val retrofitProvider = DoubleCheck.provider<Retrofit>(
        RetrofitFactory(Provider<PreferenceService> { prefsServiceProvider.get() }, okHttpClientProvider, jsonProvider, ioCoroutineScopeProvider)
    )
    /**
     * Created from the Retrofit instance the first time it is needed.
     */
    val settingsApiProvider = DoubleCheck.provider<SettingsApiService>(SettingsApiFactory(retrofitProvider))

    /**
     * Each interaction service gets a new InteractionSessionStore, but DoubleCheck means there is
     * only one for the process.
     */
    internal val interactionServiceProvider: Provider<InteractionService> =
        DoubleCheck.provider(Provider { InteractionServiceImpl(InteractionSessionStore()) })
    /**
     * Clears the status stores kept in the preferences.
     */
    internal val clearStatusStoresUseCaseProvider: Provider<ClearStatusStoresUseCase> =
        DoubleCheck.provider(Provider { ClearStatusStoresUseCase(prefsServiceProvider.get()) })
    /**
     * Both stores are built from the application context.
     */
    internal val userAttributeStoreProvider = DoubleCheck.provider<UserAttributeStore>(UserAttributeStoreFactory(contextFactory))
    internal val userCategoryStoreProvider = DoubleCheck.provider<UserCategoryStore>(UserCategoryStoreFactory(contextFactory))
    /**
     * The one clip cache. Every repository made by clipRepository() reads it through a new
     * ClipMemoryDataSource, so clip feeds are shared between them.
     */
    internal val clipCacheStorageProvider: Provider<CacheMemoryStorage> = DoubleCheck.provider(Provider { ClipCache() })
    /**
     * Reads the preferences.
     */
    internal val audioControllerProvider: Provider<AudioController> =
        DoubleCheck.provider(Provider { AudioController(prefsServiceProvider.get()) })
    /**
     * Takes the same singletons the other providers hand out, because every get() on a DoubleCheck
     * provider returns the one object.
     */
    internal val userManagerProvider: Provider<UserIdentityRepository> = DoubleCheck.provider(
        Provider {
            // Built lazily on first get(), after all seven of its inputs are resolved.
            UserIdentityRepository(
                prefsServiceProvider.get(),
                userAttributeStoreProvider.get(),
                userCategoryStoreProvider.get(),
                interactionServiceProvider.get(),
                clearStatusStoresUseCaseProvider.get(),
                clipCacheStorageProvider.get(),
                audioControllerProvider.get(),
            )
        }
    )
    /**
     * Settings come from the settings API together with the user identity repository.
     */
    internal val settingsServiceProvider: Provider<SettingsRepositoryImpl> = DoubleCheck.provider(
        Provider { SettingsRepositoryImpl(settingsApiProvider.get(), userManagerProvider.get()) }
    )
    /**
     * Reads the same attribute store as the user identity repository.
     */
    val userAttributesProvider: Provider<StorytellerUserAttributes> =
        DoubleCheck.provider(Provider { StorytellerUserAttributes(userAttributeStoreProvider.get()) })
    @JvmField val searchApiProvider = DoubleCheck.provider<SearchApiService>(SearchApiFactory(retrofitProvider))
    /**
     * Search combines the search API, the user attributes and the user identity.
     */
    internal val searchRepositoryProvider: Provider<SearchRepository> = DoubleCheck.provider(
        Provider { SearchRepository(searchApiProvider.get(), userAttributesProvider.get(), userManagerProvider.get()) }
    )
    /**
     * Startup analytics go through the shared logger.
     */
    internal val sdkInitializationAnalyticsUseCasesProvider: Provider<SdkInitializationAnalyticsUseCases> =
        DoubleCheck.provider(Provider { SdkInitializationAnalyticsUseCases(loggingServiceProvider.get()) })

    /**
     * In-memory like and share state. Also handed out to ClipsComponent as preferencesProvider and
     * clipsSettingsProvider.
     */
    internal val inMemoryClipLikeServiceProvider: Provider<InMemoryClipLikeService> =
        DoubleCheck.provider(Provider { InMemoryClipLikeServiceImpl() })
    internal val inMemoryClipShareServiceProvider: Provider<InMemoryClipShareService> =
        DoubleCheck.provider(Provider { InMemoryClipShareService() })
    /**
     * Exposed as the StoryStatusRepository interface.
     */
    internal val storyStatusRepositoryProvider: Provider<StoryStatusRepository> = DoubleCheck.provider(
        Provider {
            // Combines persisted status from the preferences with the two in-memory services
            // above.
            UserStatusRepositoryImpl(
                prefsServiceProvider.get(),
                inMemoryClipLikeServiceProvider.get(),
                inMemoryClipShareServiceProvider.get(),
            )
        }
    )

    /**
     * One video cache for the process: media3 allows a single SimpleCache per folder.
     */
    val videoCacheProvider: Provider<SimpleCache> = DoubleCheck.provider(
        Provider {
            // Example: VIDEO_CACHE_SIZE_BYTES is 104,857,600 bytes, so the evictor drops the least
            // recently used spans once the folder passes about 100 MiB. The
            // StandaloneDatabaseProvider stores the cache's index.
            SimpleCache(
                File(appContext.cacheDir, "storyteller_video_cache"),
                LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_SIZE_BYTES),
                StandaloneDatabaseProvider(appContext),
            )
        }
    )
    /**
     * The one task manager shared by the preload reads and the story player, so playback and
     * preload compete in one priority queue.
     */
    val priorityTaskManagerProvider: Provider<PriorityTaskManager> = DoubleCheck.provider(Provider { PriorityTaskManager() })
    /**
     * The plain network source. The preload source, the preload manager, the story player and the
     * clip pool all read through it.
     */
    val httpDataSourceFactoryProvider: Provider<DefaultHttpDataSource.Factory> =
        DoubleCheck.provider(Provider { DefaultHttpDataSource.Factory() })

    /**
     * Preloading runs at the priority VideoPreloadManager releases (PRELOAD_PRIORITY), below
     * playback.
     */
    val videoCacheDataSourceFactoryProvider = DoubleCheck.provider<CacheDataSource.Factory>(
        VideoCacheDataSourceFactory(
            videoCacheProvider,
            DoubleCheck.provider<PriorityDataSource.Factory>(
                dagger.internal.Provider {
                    // Every read from this source checks the shared task manager at
                    // PRELOAD_PRIORITY. Example: -4000 is below media3's C.PRIORITY_PLAYBACK of 0,
                    // so preload reads yield while a playback task holds priority.
                    PriorityDataSource.Factory(httpDataSourceFactoryProvider.get(), priorityTaskManagerProvider.get(), PRELOAD_PRIORITY)
                }
            ),
        )
    )
    /**
     * Exposed as VideoPreloadService. Image preloading is set up separately, further below.
     */
    internal val videoPreloadServiceProvider: Provider<VideoPreloadService> = DoubleCheck.provider(
        Provider {
            // The preload-priority cache factory is passed for two of the parameters, and the raw
            // HTTP factory for a third.
            VideoPreloadManager(
                videoCacheDataSourceFactoryProvider.get(),
                videoCacheDataSourceFactoryProvider.get(),
                httpDataSourceFactoryProvider.get(),
                ioCoroutineScopeProvider.get(),
                loggingServiceProvider.get(),
                priorityTaskManagerProvider.get(),
                storyStatusRepositoryProvider.get(),
            )
        }
    )
    /**
     * The image memory cache, which the content provider clears on low memory.
     */
    val apiProvider: dagger.internal.Provider<MemoryCache> = DoubleCheck.provider<MemoryCache>(ImageMemoryCacheFactory(contextFactory))
    /**
     * Shares okHttpClientBuilderFactory, and so its HTTP cache, with the API client. It also uses
     * the memory cache from apiProvider.
     */
    val imageLoaderProvider = DoubleCheck.provider<ImageLoader>(
        ImageLoaderFactory(
            contextFactory,
            okHttpClientBuilderFactory,
            apiProvider,
            DoubleCheck.provider<DiskCache>(ImageDiskCacheFactory(contextFactory)),
        )
    )
    /**
     * Only one preloader is built per component, so only one CoilRequestWatcher is made.
     */
    internal val imagePreloadServiceProvider: Provider<ImagePreloadService> = DoubleCheck.provider(
        Provider {
            // Uses the shared image loader, so preloaded images land in the caches that screens
            // read from.
            ImagePreloader(appContext, storyStatusRepositoryProvider.get(), CoilRequestWatcher(), imageLoaderProvider.get())
        }
    )

    /**
     * The registry of data-source scopes (lists, searches, the single-story players), each with its
     * own ClipsComponent built over this component.
     */
    internal val scopeManagerProvider: Provider<ScopeContainerRegistry> = DoubleCheck.provider<ScopeContainerRegistry>(
        PlatformServiceFactory(
            appModule,
            Provider<LogcatLogger> { loggingServiceProvider.get() },
            ComponentBuilderFactory(this),
            mainCoroutineScopeProvider,
        )
    )
    /**
     * Both names are the same provider object, so they return the same registry.
     */
    internal val scopeContainerRegistryProvider: Provider<ScopeContainerRegistry> get() = scopeManagerProvider
    /**
     * Returns the shared LoggingService.
     */
    internal val platformProvider: Provider<LoggingService> get() = loggingServiceProvider

    /**
     * One bus of screen events (dismiss requests, pager events) for every SDK screen, and one
     * manager of the dismiss requests the screens take part in.
     */
    internal val screenEventsProvider: Provider<ScreenEventBus> = DoubleCheck.provider(Provider { ScreenEventBus() })
    /**
     * The dismiss manager runs on the main-immediate scope, so requests made on the main thread
     * are handled without an extra dispatch.
     */
    internal val screenDismissManagerProvider: Provider<ScreenDismissManager> =
        DoubleCheck.provider(Provider { ScreenDismissManager(mainImmediateCoroutineScopeProvider.get()) })

    /**
     * The story pager's shared objects: one player for every story screen (media3, reading through
     * the video cache over the plain HTTP source, as the clip players do), the image loading of the play cards, the audio focus of the pager, the
     * pager view model's factory and the debug overlay (debug builds only). The onboarding state
     * the pager reads is kept in the prefs.
     */
    internal val storytellerPlayerProvider: Provider<BasePlayer> = DoubleCheck.provider(
        Provider {
            // Gets its own CacheDataSource.Factory over the same SimpleCache and the plain HTTP
            // source. Its reads are not gated at PRELOAD_PRIORITY. Instead, the task manager is
            // handed to the ExoPlayer builder.
            StorytellerPlayerView(
                appContext,
                loggingServiceProvider.get(),
                CacheDataSource.Factory().setCache(videoCacheProvider.get()).setUpstreamDataSourceFactory(httpDataSourceFactoryProvider.get()),
                priorityTaskManagerProvider.get(),
            )
        }
    )
    /**
     * The clip pages' players: one pool for the process makes them, reading through the video
     * cache that the preloading fills (straight from the network on a miss: the preload-priority
     * source proceeds only while a preload task is registered); each clip screen takes a
     * controller of its own.
     */
    val playerPoolProvider: Provider<VideoPlayerPool> = DoubleCheck.provider(
        Provider {
            // Reads the same disk cache as the story player.
            VideoPlayerPool(
                appContext,
                CacheDataSource.Factory().setCache(videoCacheProvider.get()).setUpstreamDataSourceFactory(httpDataSourceFactoryProvider.get()),
            )
        }
    )
    /**
     * Not DoubleCheck-wrapped: every get() returns a new controller, and all of them share the one
     * pool.
     */
    val playerControllerProvider: Provider<PlayerController> = Provider { PlayerControllerImpl(playerPoolProvider.get()) }
    /**
     * Image-backed loading uses the shared image loader.
     */
    internal val loadingManagerProvider: Provider<LoadingManager> =
        DoubleCheck.provider(Provider { LoadingManager(appContext, imageLoaderProvider.get()) })
    /**
     * Audio focus is tied to the shared audio controller.
     */
    internal val audioFocusProvider: Provider<AudioFocusController> =
        DoubleCheck.provider(Provider { AudioFocusController(appContext, audioControllerProvider.get()) })
    /**
     * A new ViewModelComponent on each get(), each given this component.
     */
    internal val storyRouterProvider: Provider<ViewModelComponent> = Provider { ViewModelComponent(this) }
    /**
     * A new binder on each get(). Its enabled flag is BuildConfig.DEBUG, so in other builds
     * attachStoriesOverlay returns at once.
     */
    internal val debugOverlayProvider: Provider<DebugOverlayBinder> = Provider { DebugOverlayBinder(BuildConfig.DEBUG) }
    /**
     * Returns the shared preference service.
     */
    internal val onboardingHolderProvider: Provider<PreferenceServiceImpl> get() = prefsServiceProvider

    /** One ads port for every player screen: it holds the ad context of the screen showing. */
    internal val adsPortProvider: Provider<AdLoader> =
        DoubleCheck.provider(Provider { AdLoaderFactory(Provider<LogcatLogger> { loggingServiceProvider.get() }).get() })

    /**
     * What the story pages' view models are built from: the settings and the shared player.
     */
    internal val pageRepositoryProvider: Provider<PageRepository> = DoubleCheck.provider(
        Provider {
            // The lambdas call the memoized providers only when pages ask for them. Every page
            // gets the shared settings and the one story player.
            PageRepositoryImpl(PageDependencies(Provider { settingsServiceProvider.get() }, Provider { storytellerPlayerProvider.get() }))
        }
    )

    /**
     * Read on the first get(). Whatever SingleStoryDataSourceFactoryHolder.factory returns then is
     * cast and kept, and a value of another type makes the cast throw.
     */
    internal val singleStoryDataSourceProvider: Provider<SingleStoryDataSource> =
        DoubleCheck.provider(Provider { SingleStoryDataSourceFactoryHolder.factory.get() as SingleStoryDataSource })

    /**
     * The members each ClipsComponent (Java) reads as fields of its parent. They hand out the
     * objects above, so every scope shares them.
     */
    @JvmField internal val loggerProvider: dagger.internal.Provider<LogcatLogger> = dagger.internal.Provider { loggingServiceProvider.get() }
    /**
     * One animation controller for the process.
     */
    internal val tileAnimationControllerProvider: Provider<com.torsano.ui.compose.viewmodel.StorytellerTileAnimationController> =
        DoubleCheck.provider(Provider { com.torsano.ui.compose.viewmodel.StorytellerTileAnimationController() })
    /**
     * Returns the shared story status repository.
     */
    @JvmField internal val coroutineScopeProvider: dagger.internal.Provider<StoryStatusRepository> =
        dagger.internal.Provider { storyStatusRepositoryProvider.get() }
    /**
     * Returns the shared settings repository.
     */
    @JvmField internal val settingsStoreProvider: dagger.internal.Provider<SettingsRepository> =
        dagger.internal.Provider { settingsServiceProvider.get() }
    /**
     * Returns the shared user identity repository.
     */
    @JvmField internal val userProvider: dagger.internal.Provider<UserIdentityRepository> = dagger.internal.Provider { userManagerProvider.get() }
    /**
     * Returns the shared user attributes.
     */
    @JvmField internal val sessionProvider: dagger.internal.Provider<StorytellerUserAttributes> =
        dagger.internal.Provider { userAttributesProvider.get() }
    /**
     * Returns the shared like service.
     */
    @JvmField internal val preferencesProvider: dagger.internal.Provider<InMemoryClipLikeService> =
        dagger.internal.Provider { inMemoryClipLikeServiceProvider.get() }
    /**
     * Returns the shared share service.
     */
    @JvmField internal val clipsSettingsProvider: dagger.internal.Provider<InMemoryClipShareService> =
        dagger.internal.Provider { inMemoryClipShareServiceProvider.get() }
    /**
     * This field and resourcesProvider are the very object held in mainCoroutineScopeProvider, so
     * both return the one main scope.
     */
    @JvmField internal val delegateConfigProvider: dagger.internal.Provider<CoroutineScope> = mainCoroutineScopeProvider
    @JvmField internal val resourcesProvider: dagger.internal.Provider<CoroutineScope> = mainCoroutineScopeProvider
    /**
     * Returns the shared interaction service.
     */
    @JvmField internal val eventTrackerProvider: dagger.internal.Provider<InteractionService> =
        dagger.internal.Provider { interactionServiceProvider.get() }
    /**
     * Returns the shared loading manager.
     */
    @JvmField internal val eventsProvider: dagger.internal.Provider<LoadingManager> = dagger.internal.Provider { loadingManagerProvider.get() }
    /**
     * Returns the shared scope registry.
     */
    @JvmField internal val pollsProvider: dagger.internal.Provider<ScopeContainerRegistry> = dagger.internal.Provider { scopeManagerProvider.get() }
    /**
     * Returns the shared audio controller.
     */
    @JvmField internal val quizProvider: dagger.internal.Provider<AudioController> = dagger.internal.Provider { audioControllerProvider.get() }
    /**
     * Returns the one story player.
     */
    @JvmField internal val activityProvider: dagger.internal.Provider<BasePlayer> = dagger.internal.Provider { storytellerPlayerProvider.get() }
    /**
     * Returns the shared ad loader as an AdsPort.
     */
    @JvmField internal val storyFiltersProvider: dagger.internal.Provider<AdsPort> = dagger.internal.Provider { adsPortProvider.get() }

    /**
     * One dispatcher provider for the process.
     */
    @JvmField internal val networkProvider: dagger.internal.Provider<MainDispatcherProvider> =
        DoubleCheck.provider<MainDispatcherProvider>(dagger.internal.Provider { MainDispatcherProvider() })
    /** Clip loading and subtitle parsing run on the IO dispatcher. */
    @JvmField internal val clipStoreConfigProvider: dagger.internal.Provider<CoroutineDispatcher> = dagger.internal.Provider { Dispatchers.IO }
    /**
     * One clips repository over the user category store.
     */
    @JvmField internal val clipsCacheProvider: dagger.internal.Provider<ClipsPort> =
        DoubleCheck.provider<ClipsPort>(dagger.internal.Provider { ClipsRepository(userCategoryStoreProvider.get()) })
    /**
     * Created from the shared Retrofit on the first get().
     */
    @JvmField internal val storyServiceProvider: dagger.internal.Provider<AuthorizedApiService> =
        DoubleCheck.provider<AuthorizedApiService>(ApiServiceFactory(retrofitProvider))
    /** Analytics delivery: the delegate at once, the activity endpoint in batches. */
    @JvmField internal val analyticsSettingsProvider: dagger.internal.Provider<com.torsano.data.interactions.daemons.InteractionsDaemonController> =
        DoubleCheck.provider<com.torsano.data.interactions.daemons.InteractionsDaemonController>(dagger.internal.Provider { com.torsano.data.interactions.daemons.InteractionsDaemonController(storyServiceProvider.get(), ioCoroutineScopeProvider.get()) })
    /** The Retrofit of the clips back end: SubtitleSourceFactory makes its clip and subtitle APIs from it. */
    @JvmField internal val clipsServiceProvider: dagger.internal.Provider<Retrofit> = dagger.internal.Provider { retrofitProvider.get() }
    /** The wall clock (ms), for the story ads' analytics. */
    @JvmField internal val timeProvider: dagger.internal.Provider<() -> Long> = dagger.internal.Provider { { System.currentTimeMillis() } }
    /**
     * One ad event tracker, built over the user identity, the interaction service, the daemon
     * controller and the preferences.
     */
    internal val clipAdsAnalyticsManagerProvider: Provider<com.torsano.domain.usecases.analytics.AdEventTracker> = DoubleCheck.provider(Provider {
        // Shares the daemon controller with the clip analytics below, so both deliver through the
        // same batches.
        com.torsano.domain.usecases.analytics.AdEventTracker(userManagerProvider.get(), interactionServiceProvider.get(), analyticsSettingsProvider.get(), prefsServiceProvider.get())
    })
    /** Analytics of the clip player, and one count of the open clip player screens shared by all of them. */
    internal val clipAnalyticsManagerProvider: Provider<com.torsano.domain.usecases.analytics.ClipAnalyticsTracker> = DoubleCheck.provider(Provider {
        // Uses the same three inputs as the ad tracker, apart from the preferences.
        com.torsano.domain.usecases.analytics.ClipAnalyticsTracker(userManagerProvider.get(), interactionServiceProvider.get(), analyticsSettingsProvider.get())
    })
    /**
     * Built once over the shared ad event tracker.
     */
    internal val playerVisibilityTrackerProvider: Provider<com.torsano.cliprefactoring.presentation.ClipAdsTracker> =
        DoubleCheck.provider(Provider { com.torsano.cliprefactoring.presentation.ClipAdsTracker(clipAdsAnalyticsManagerProvider.get()) })
    /**
     * Subtitle choices are kept in the preferences.
     */
    @JvmField internal val subtitleUseCase: dagger.internal.Provider<SubtitlePreferencesStore> =
        DoubleCheck.provider<SubtitlePreferencesStore>(dagger.internal.Provider { SubtitlePreferencesStore(prefsServiceProvider.get()) })

    /**
     * One delegate holder, so every reader sees the same delegate.
     */
    @JvmField internal val storytellerDelegateProvider: dagger.internal.Provider<StorytellerDelegateProvider> =
        DoubleCheck.provider<StorytellerDelegateProvider>(dagger.internal.Provider { StorytellerDelegateProvider() })
    /** The Storyteller ads back end (ads served by Storyteller itself). */
    @JvmField internal val storyCacheProvider: dagger.internal.Provider<AdsDataSource> =
        DoubleCheck.provider<AdsDataSource>(dagger.internal.Provider { AdsRepository(storyServiceProvider.get(), userManagerProvider.get()) })
    /** The ad modules registered through Storyteller.modules. */
    @JvmField internal val storyPreferencesProvider: dagger.internal.Provider<AdsGateway> = dagger.internal.Provider { adModulesHolderProvider.get() }
    /**
     * Not memoized: each get() builds a new use case.
     */
    @JvmField internal val interactionState: Provider<SyncLocalClipSavedStatusUseCase> = Provider {
        // Each call to clipRepository() here makes a fresh repository, and it reads the shared
        // clip cache.
        SyncLocalClipSavedStatusUseCase(prefsServiceProvider.get(), storyStatusRepositoryProvider.get(), RecentClipTracker(clipRepository()))
    }

    /**
     * Builds a new clip repository on every call, with a fresh ClipApi from Retrofit.create. The
     * clip feeds themselves are kept in the shared clip cache.
     */
    internal fun clipRepository(): ClipRepositoryImpl =
        ClipRepositoryImpl(
            ClipFeedRepository(retrofitProvider.get().create(ClipApi::class.java)),
            ClipMemoryDataSource(clipCacheStorageProvider.get()),
            UserAttributesRepositoryImpl(userAttributeStoreProvider.get()),
            userManagerProvider.get(),
            settingsServiceProvider.get(),
            userCategoryStoreProvider.get(),
        )

    /** The clip repository that ClipActivity takes when it is injected; a new one on each get(). */
    internal val clipDataProviderProvider: Provider<ClipRepositoryImpl> = Provider { clipRepository() }

    /** The user's card likes and dislikes, kept in memory for the card lists. */
    internal val cardRepositoryProvider: Provider<RemoteCardRepository> = DoubleCheck.provider(Provider { RemoteCardRepository(CardStorage(), cardApiProvider.get()) })

    /** Replays the user's activity stored on the server into the local stores. */
    internal val saveUserActivityStatusUseCaseProvider: Provider<SyncUserActivityUseCase> = Provider {
        // Not memoized. Each get() builds three separate clip repositories for the three clip
        // wrappers, and they all read the one clip cache. The like and dislike use cases share the
        // single card repository.
        SyncUserActivityUseCase(
            UserActivityRepository(storyServiceProvider.get()),
            storyStatusRepositoryProvider.get(),
            loggingServiceProvider.get(),
            inMemoryClipLikeServiceProvider.get(),
            userManagerProvider.get(),
            RecentClipTracker(clipRepository()),
            ViewedClipsMarker(clipRepository()),
            ClipDomainRepositoryHolder(clipRepository()),
            LikeCardsUseCase(cardRepositoryProvider.get()),
            DislikeCardsUseCase(cardRepositoryProvider.get()),
        )
    }

    /** Read by the pager's Kotlin code through ClipsComponent.parent. */
    val context: Context get() = appContext
    /**
     * This field and settingsProvider are the same provider object as settingsServiceProvider.
     */
    internal val settingsRepositoryProvider: Provider<SettingsRepositoryImpl> get() = settingsServiceProvider
    internal val settingsProvider: Provider<SettingsRepositoryImpl> get() = settingsServiceProvider
    /**
     * Returns the shared story status repository.
     */
    internal val storiesProvider: Provider<StoryStatusRepository> get() = storyStatusRepositoryProvider

    /**
     * Card collections: one card API and the card repository above for the process; one player
     * factory for card videos. An ActionManager is made per screen, as each
     * closes its own when it is cleared.
     */
    internal val cardApiProvider: Provider<CardApi> = DoubleCheck.provider<CardApi>(CardApiFactory(retrofitProvider))
    /**
     * Returns the singleton card repository, not a new one.
     */
    internal fun cardRemoteRepository(): RemoteCardRepository = cardRepositoryProvider.get()
    /**
     * One factory for card players.
     */
    internal val cardExoPlayerFactoryProvider: Provider<CardExoPlayerFactory> = DoubleCheck.provider(Provider { CardExoPlayerFactory() })
    /**
     * A new ActionManager on each get(), so one screen closing its manager does not affect another
     * screen's.
     */
    internal val actionManagerProvider: Provider<ActionManager> = Provider { ActionManager(loggingServiceProvider.get()) }
    /** Audio focus and device volume of the clips player; one per process. */
    internal val audioFocusManagerProvider: Provider<com.torsano.cliprefactoring.presentation.clip.utils.ClipAudioFocusManager> =
        DoubleCheck.provider(Provider { com.torsano.cliprefactoring.presentation.clip.utils.ClipAudioFocusManager(appContext) })

    /**
     * Compile-time constants used when the cache and the preload source are built.
     */
    private companion object {
        // 100 × 1024 × 1024 = 104,857,600 bytes. The L suffix keeps the product in Long.
        const val VIDEO_CACHE_SIZE_BYTES = 100L * 1024 * 1024
        // Media3 runs higher priorities first. At -4000, preload ranks below C.PRIORITY_PLAYBACK
        // (0).
        const val PRELOAD_PRIORITY = -4000
    }
}
