/*
 * Wires the clip and story object graph for one scope out of Dagger-style providers. The
 * constructor takes a parent component, a session-id source and a search input holder, and builds
 * each kept binding as a provider; DoubleCheck wrappers call their inner factory only on the first
 * get(). Most bindings are DoubleCheck-wrapped, so each yields one cached instance for the life of
 * this component, and dependents handed the same wrapper share it, notably clipDataStore,
 * storyUseCase and clipDataUseCase. Data flows from the parent's service, settings, logger and
 * scope providers into repository bindings, then into use cases, and finally into
 * clipsControllerManager and storyViewModelFactory. Statement order in the constructor matters,
 * because each final field must be assigned before it is passed on.
 */
package com.torsano.ui.di;

import com.torsano.data.StoryNavigatorFactory;
import com.torsano.data.StoryPagerViewModelFactory;
import com.torsano.data.ValueHolderFactory;
import com.torsano.data.AdUseCasesFactory;
import com.torsano.data.MergeStoriesWithAdsUseCaseFactory;
import com.torsano.data.SearchInputHolder;
import com.torsano.domain.usecases.data.StoriesAdCleanerFactory;
import com.torsano.data.StoryViewModelProviderFactory;
import com.torsano.data.clips.ClipRepositoryImplFactory;
import com.torsano.data.settings.SettingsRepository;
import com.torsano.data.stories.SwipedStoriesFetcherFactory;
import com.torsano.data.stories.ReadStoriesFetcherFactory;
import com.torsano.data.stories.StoriesListHolderFactory;
import com.torsano.data.stories.StoryRepositoryUseCaseFactory;
import com.torsano.device.sharing.StorySharerFactory;
import com.torsano.domain.ads.ClipsAdsSourceFactory;
import com.torsano.domain.ads.ClipsAdsLoaderFactory;
import com.torsano.domain.clips.SubtitleClipsLoaderFactory;
import com.torsano.domain.clips.PrioritizeMediaDownloadUseCaseFactory;
import com.torsano.domain.clips.ClipSorterFactory;
import com.torsano.domain.clips.ClipCategoriesUseCaseFactory;
import com.torsano.domain.clips.ClipCollectionUseCaseFactory;
import com.torsano.domain.clips.ClipCountUseCaseFactory;
import com.torsano.domain.clips.GetSortedClipsForFirstPageUseCaseFactory;
import com.torsano.domain.clips.SubtitleParseUseCaseFactory;
import com.torsano.domain.clips.SortedClipFeedUseCaseFactory;
import com.torsano.domain.clips.ClipHistoryUseCaseFactory;
import com.torsano.domain.clips.ClipIndexUseCaseFactory;
import com.torsano.domain.clips.PreloadClipIconsUseCaseFactory;
import com.torsano.domain.clips.CollapseClipViewerLayerUseCaseFactory;
import com.torsano.domain.clips.GetClipByIdUseCaseFactory;
import com.torsano.domain.clips.ClipListUseCaseFactory;
import com.torsano.domain.clips.ClipsRefreshUseCaseFactory;
import com.torsano.domain.clips.ClipDeleteUseCaseFactory;
import com.torsano.domain.clips.ClipFeedNavigationUseCaseFactory;
import com.torsano.domain.clips.ClipDeleteByExternalIdUseCaseFactory;
import com.torsano.domain.clips.SetSearchQueryUseCaseFactory;
import com.torsano.domain.clips.SetCollectionUseCaseFactory;
import com.torsano.domain.clips.ClipPositionUseCaseFactory;
import com.torsano.domain.clips.UpdateClipProgressUseCaseFactory;
import com.torsano.domain.clips.ClipsRepositoryHolderFactory;
import com.torsano.domain.clips.ClipQueueUseCaseFactory;
import com.torsano.domain.clips.ClearCachedClipsUseCaseFactory;
import com.torsano.domain.clips.ClipsIsReloadingUseCaseFactory;
import com.torsano.domain.clips.MarkGlobalInstanceUseCaseFactory;
import com.torsano.domain.clips.ClipFeedManagerFactory;
import com.torsano.domain.clips.ClipPageMarkerFactory;
import com.torsano.domain.clips.ClipModule;
import com.torsano.domain.clips.ReportPlaybackTelemetryUseCaseFactory;
import com.torsano.domain.clips.ClipSkipUseCaseFactory;
import com.torsano.domain.clips.ClipTitleUseCaseFactory;
import com.torsano.domain.clips.SetupClipPlayerUseCaseFactory;
import com.torsano.domain.clips.CollapseClipViewerUseCaseFactory;
import com.torsano.domain.settings.theme.ThemeSettings;
import com.torsano.domain.usecases.analytics.AnalyticsEventUseCaseFactory;
import com.torsano.domain.usecases.analytics.AnalyticsScreenUseCaseFactory;
import com.torsano.domain.usecases.analytics.AnalyticsSessionUseCaseFactory;
import com.torsano.domain.usecases.analytics.AnalyticsTrackingUseCaseFactory;
import com.torsano.domain.usecases.analytics.DataAnalyticsUseCaseFactory;
import com.torsano.domain.usecases.analytics.InteractionAnalyticsUseCasesFactory;
import com.torsano.domain.usecases.analytics.StoryAdsAnalyticsManagerFactory;
import com.torsano.domain.usecases.data.ClipComparatorsFactory;
import com.torsano.domain.usecases.data.ShouldUseGamRepositoryForAdsUseCaseFactory;
import com.torsano.domain.usecases.data.StoryAdsSourceFactory;
import com.torsano.domain.usecases.data.GetNoAdUseCaseFactory;
import com.torsano.data.AdsRepositoryFactory;
import com.torsano.domain.usecases.data.GetPageAdUseCaseFactory;
import com.torsano.domain.usecases.data.InitialPageSelectorFactory;
import com.torsano.domain.usecases.data.StoryAdsRequesterFactory;
import com.torsano.domain.usecases.data.GetStorytellerPageAdUseCaseFactory;
import com.torsano.domain.usecases.data.GetStoryAdsUseCaseFactory;
import com.torsano.domain.usecases.data.StoryPagesAdsMergerFactory;
import com.torsano.domain.usecases.data.StoryAdsContextFactory;
import com.torsano.domain.usecases.data.StoriesWithAdsMergerFactory;
import com.torsano.domain.usecases.data.StoryAdsProviderFactory;
import com.torsano.domain.usecases.data.ShouldRequestAdForPageUseCaseFactory;
import com.torsano.domain.usecases.data.GetStorytellerAdsBetweenStoriesUseCaseFactory;
import com.torsano.domain.usecases.data.StoryUpdaterFactory;
import com.torsano.domain.usecases.data.DataUseCaseFactory;
import com.torsano.domain.usecases.data.MergePagesWithAdsUseCaseFactory;
import com.torsano.domain.usecases.data.PageAdsRequesterFactory;
import com.torsano.domain.usecases.data.IsStoryAdEligibleUseCaseFactory;
import com.torsano.domain.usecases.data.StoryComparatorsHolder;
import com.torsano.domain.usecases.data.StoryAdRequestUseCaseFactory;
import com.torsano.domain.usecases.data.StoryAdsRepositoryUseCaseFactory;
import com.torsano.domain.usecases.interactions.SavePollAnswerAndTrackUseCaseFactory;
import com.torsano.domain.usecases.interactions.MarkPageAsReadUseCaseFactory;
import com.torsano.domain.usecases.interactions.MarkClipAsViewedUseCaseFactory;
import com.torsano.domain.usecases.interactions.StoryStorageUseCaseFactory;
import com.torsano.domain.usecases.interactions.SaveQuizAnswerAndTrackUseCaseFactory;
import com.torsano.domain.usecases.interactions.InteractionEventUseCaseFactory;
import com.torsano.domain.usecases.interactions.MarkStorySwipedUseCaseFactory;
import com.torsano.domain.usecases.interactions.PollInteractionFactory;
import com.torsano.domain.usecases.interactions.StoriesSourceFactory;
import com.torsano.domain.usecases.interactions.SaveQuizAnswerUseCaseFactory;
import com.torsano.remote.clips.SubtitleSourceFactory;
import com.torsano.remote.story.StoryRepositoryFactory;
import com.torsano.ui.StoryUiFactoryHolder;
import com.torsano.ui.common.ClipPagerHandlerFactory;
import com.torsano.ui.common.ClipStateHolderFactory;
import com.torsano.ui.di.datasource.DataSourceComponent;
import com.torsano.ui.list.clips.StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory;
import com.torsano.ui.list.delegate.ClipDelegateController_Factory;
import com.torsano.ui.list.delegate.ClipEventHandlingImpl_Factory;
import com.torsano.ui.list.delegate.ClipPagerEventHandlingImpl_Factory;
import com.torsano.ui.pager.PagerStateFactory;
import com.torsano.ui.pager.delegates.PagerDelegatesFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Every public field is final and assigned once in the constructor, so the set of bindings is
 * fixed when the component is built and a later read never sees a replaced provider.
 */
public final class ClipsComponent implements DataSourceComponent {
    /**
     * Source of the shared upstream providers (services, settings, logger, coroutine scope and
     * others); this component reads them while building its own bindings and again in
     * createThemeSettings.
     */
    public final StorytellerComponent parent;
    /**
     * Kept as given; bindings below reach it only through applicationInstance.
     */
    public final SearchInputHolder application;

    /**
     * Raw Provider fields carry no element type, so a provider passed into the wrong constructor
     * slot still compiles and fails only with a ClassCastException when the consumer calls get();
     * most of these hold DoubleCheck wrappers and so return one cached instance each.
     */
    public final Provider clipRemoteSource;
    public final Provider clipSortRule;
    public final Provider clipSettingsRule;
    public final Provider clipCacheSource;
    public final Provider clipListController;
    public final Provider clipStateHolder;
    public final Provider clipDataStore;
    public final Provider clipLoader;
    public final Provider clipMapper;
    public final Provider clipLocalSource;
    public final Provider clipFetchUseCase;
    public final Provider clipPagerHandler;
    public final Provider clipPagerEvents;
    public final Provider clipDelegateController;
    public final Provider clipSubtitleController;
    public final Provider clipPlaybackUseCase;
    public final Provider clipPauseUseCase;
    public final Provider clipSeekUseCase;
    public final Provider clipInteractionUseCase;
    public final Provider clipEventUseCase;
    public final ClipsRepositoryHolderFactory clipAdsUseCase;
    public final Provider clipViewUseCase;
    public final Provider clipsControllerManager;
    public final SubtitleParseUseCaseFactory clipTrackingHelper;
    public final Provider clipAnalyticsUseCase;
    public final Provider storyRemoteSource;
    public final Provider storyRemoteRepository;
    public final Provider storyLocalRepository;
    public final Provider storyDataSource;
    public final Provider storyAnalyticsUseCase;
    /**
     * An InstanceFactory over the constructor's application argument; its get() returns that same
     * object each time, so it needs no scoping wrapper.
     */
    public final Factory applicationInstance;
    public final Provider storyUseCase;
    public final Provider storyLoadUseCase;
    public final Provider storyUpdateUseCase;
    public final Provider storyRepositoryUseCase;
    public final Provider storyUiFactory;
    public final InteractionEventUseCaseFactory interactionLikeUseCase;
    public final StoriesSourceFactory interactionShareUseCase;
    public final Provider interactionUseCase;
    public final Provider dataFetchUseCase;
    public final Provider dataSaveUseCase;
    public final PollInteractionFactory storiesQueryFactory;
    /**
     * Held here unwrapped and also, wrapped, as dataAnalyticsProvider; consumers given the wrapper
     * share one cached instance, while a direct get() on this field bypasses that cache.
     */
    public final DataAnalyticsUseCaseFactory dataAnalyticsUseCase;
    public final Provider dataAnalyticsProvider;
    public final Provider interactionSyncUseCase;
    public final Provider interactionStoreUseCase;
    public final Provider interactionCombinedUseCase;
    public final Provider clipDataUseCase;
    public final Provider clipDataSyncUseCase;
    public final Provider dataEmptyUseCase;
    public final Provider dataStoryUseCase;
    public final Provider dataDefaultsProvider;
    public final Provider dataRefreshUseCase;
    public final Provider dataLoadUseCase;
    public final ShouldUseGamRepositoryForAdsUseCaseFactory dataCacheHolder;
    public final Provider dataCountUseCase;
    public final Provider dataFeedUseCase;
    public final Provider dataItemUseCase;
    public final Provider dataUpdateUseCase;
    public final Provider dataRemoveUseCase;
    public final Provider dataReadUseCase;
    public final Provider dataMergeUseCase;
    public final Provider dispatcherProvider;
    public final Provider dataQueryUseCase;
    public final Provider dataSortUseCase;
    public final Provider dataPagingUseCase;
    public final Provider dataSettingsUseCase;
    public final Provider dataExportUseCase;
    public final Provider dataSessionUseCase;
    public final Provider storyViewModelFactory;
    public final Provider dataPrefetchUseCase;
    public final Provider dataShareUseCase;
    public final Provider sharingService;
    public final Provider pagerStateProvider;
    public final Provider dataTrackingUseCase;
    public final Provider analyticsTrackingUseCase;
    public final Provider analyticsEventUseCase;

    /**
     * The factory argument is used only once, as the first dependency of the cache repository
     * behind clipListController.
     */
    public ClipsComponent(StorytellerComponent parent, AdSessionIdProvider factory, SearchInputHolder application) {
        this.parent = parent;
        this.application = application;

        // Depends only on parent providers, so it has no ordering constraint here except that it
        // must come before clipDataStore, which consumes it.
        clipRemoteSource = DoubleCheck.provider(new SubtitleSourceFactory(parent.clipsServiceProvider, parent.searchApiProvider, parent.sessionProvider, parent.userProvider, parent.settingsStoreProvider));
        // ClipModule.instance is handed straight to DoubleCheck.provider, so it is itself a
        // Provider; the wrapper makes clipListController see one shared value through
        // clipSortRule.
        clipSortRule = DoubleCheck.provider(ClipModule.instance);
        clipSettingsRule = DoubleCheck.provider(new ClipPageMarkerFactory(parent.settingsStoreProvider));
        clipCacheSource = DoubleCheck.provider(new ClipSorterFactory(parent.coroutineScopeProvider));
        // The GetSortedClipsForFirstPageUseCaseFactory wrapper is created inline and only this factory holds it. Its
        // cached value is private to clipListController and no field can reach it.
        clipListController = DoubleCheck.provider(new ClipsCacheRepositoryFactory(factory, clipSortRule, clipSettingsRule, parent.preferencesProvider, parent.clipsSettingsProvider, parent.delegateConfigProvider, clipCacheSource, DoubleCheck.provider(GetSortedClipsForFirstPageUseCaseFactory.INSTANCE)));
        // The same clipStateHolder wrapper is later passed to clipDelegateController,
        // storyRepositoryUseCase and storyViewModelFactory, so the clip and story sides share one
        // state holder instance.
        clipStateHolder = DoubleCheck.provider(ClipStateHolderFactory.INSTANCE);
        // Central clip repository binding: more than twenty clip use-case factories below take
        // this one wrapper, so they all work on the same repository object, created on the first
        // get().
        clipDataStore = DoubleCheck.provider(new ClipRepositoryImplFactory(clipRemoteSource, clipListController, parent.clipsCacheProvider, parent.storytellerDelegateProvider, parent.loggerProvider, clipStateHolder, parent.clipStoreConfigProvider, parent.networkProvider, parent.contextFactory, parent.coroutineScopeProvider));
        // Like most clip use cases here, it depends only on clipDataStore, so its only placement
        // rule is to follow that field.
        clipLoader = DoubleCheck.provider(new ClipsRefreshUseCaseFactory(clipDataStore));
        clipMapper = DoubleCheck.provider(ClipComparatorsFactory.INSTANCE);
        clipLocalSource = DoubleCheck.provider(new ClipDeleteUseCaseFactory(clipDataStore));
        // The ClipDeleteByExternalIdUseCaseFactory wrapper is built inline, so its cached instance
        // is reachable only through clipFetchUseCase; clipLoader and clipLocalSource are passed as
        // the shared field wrappers.
        clipFetchUseCase = DoubleCheck.provider(new ClipFeedManagerFactory(parent.loggerProvider, clipListController, clipLocalSource, DoubleCheck.provider(new ClipDeleteByExternalIdUseCaseFactory(clipDataStore)), clipLoader, parent.coroutineScopeProvider));
        clipPagerHandler = DoubleCheck.provider(new ClipPagerHandlerFactory(parent.resourcesProvider));
        clipPagerEvents = DoubleCheck.provider(ClipPagerEventHandlingImpl_Factory.create());
        // The inline ClipEventHandlingImpl_Factory wrapper is private to this controller and is
        // cast to the raw Provider type used throughout; clipPagerHandler here is the same wrapper
        // later given to storyViewModelFactory.
        clipDelegateController = DoubleCheck.provider(ClipDelegateController_Factory.create(clipStateHolder, clipPagerHandler, clipPagerEvents, DoubleCheck.provider((Provider) ClipEventHandlingImpl_Factory.create()), parent.delegateConfigProvider));
        clipSubtitleController = DoubleCheck.provider(new ClipSkipUseCaseFactory(clipListController, clipLocalSource));
        clipPlaybackUseCase = DoubleCheck.provider(new SetCollectionUseCaseFactory(clipDataStore));
        clipPauseUseCase = DoubleCheck.provider(new SetSearchQueryUseCaseFactory(clipDataStore));
        clipSeekUseCase = DoubleCheck.provider(new GetClipByIdUseCaseFactory(clipDataStore));
        clipInteractionUseCase = DoubleCheck.provider(new MarkClipAsViewedUseCaseFactory(parent.loggerProvider, parent.coroutineScopeProvider));
        clipEventUseCase = DoubleCheck.provider(new SortedClipFeedUseCaseFactory(clipDataStore));
        // Left without a DoubleCheck wrapper, unlike the other clip use cases, so
        // clipsControllerManager receives a factory whose results nothing in this component
        // caches.
        clipAdsUseCase = new ClipsRepositoryHolderFactory(clipDataStore);
        clipViewUseCase = DoubleCheck.provider(new ClipsIsReloadingUseCaseFactory(clipDataStore));
        // Final consumer on the clip side: its sixteen positional providers must match the
        // generated factory's parameter order, which raw types cannot check, so a swapped pair
        // compiles and only fails or misbinds when the controller is created.
        clipsControllerManager = DoubleCheck.provider(StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory.create(clipLoader, clipMapper, clipFetchUseCase, clipDelegateController, clipSubtitleController, parent.delegateConfigProvider, clipPlaybackUseCase, clipPauseUseCase, clipSeekUseCase, parent.coroutineScopeProvider, clipInteractionUseCase, clipEventUseCase, parent.eventsProvider, parent.interactionState, clipAdsUseCase, clipViewUseCase));
        // Scoped providers that are built here but not kept by this component
        DoubleCheck.provider(new ClipsAdsLoaderFactory(clipDataStore));
        DoubleCheck.provider(new ClipCategoriesUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipsAdsSourceFactory(clipDataStore));
        DoubleCheck.provider(new ClipCollectionUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipIndexUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipPositionUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new UpdateClipProgressUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClearCachedClipsUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipTitleUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new CollapseClipViewerUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipListUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipHistoryUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new PreloadClipIconsUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipQueueUseCaseFactory(clipDataStore));
        // Stored unwrapped and consumed only by clipAnalyticsUseCase just below, so it must be
        // assigned before that field.
        clipTrackingHelper = new SubtitleParseUseCaseFactory(parent.clipStoreConfigProvider, parent.loggerProvider);
        // The DoubleCheck wrapper caches the loader itself; clipTrackingHelper, passed alongside
        // the shared repository, has no such wrapper of its own.
        clipAnalyticsUseCase = DoubleCheck.provider(new SubtitleClipsLoaderFactory(clipDataStore, clipTrackingHelper));
        DoubleCheck.provider(new PrioritizeMediaDownloadUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ReportPlaybackTelemetryUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new MarkGlobalInstanceUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new ClipFeedNavigationUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new CollapseClipViewerLayerUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new SetupClipPlayerUseCaseFactory(clipDataStore));

        // Story side starts here; this binding and the three fetchers after it feed
        // storyRepositoryUseCase, so all four must precede it.
        storyRemoteSource = DoubleCheck.provider(StoriesListHolderFactory.INSTANCE);
        storyRemoteRepository = DoubleCheck.provider(new StoryRepositoryFactory(parent.storyServiceProvider, parent.searchApiProvider));
        storyLocalRepository = DoubleCheck.provider(new ReadStoriesFetcherFactory(parent.storyServiceProvider, parent.userProvider));
        storyDataSource = DoubleCheck.provider(new SwipedStoriesFetcherFactory(parent.storyServiceProvider, parent.userProvider));
        // Created before storyUseCase because that repository takes it as a dependency.
        storyAnalyticsUseCase = DoubleCheck.provider(new StoryAdsAnalyticsManagerFactory(parent.userProvider, parent.eventTrackerProvider, parent.analyticsSettingsProvider, parent.settingsStoreProvider, parent.timeProvider));
        // Must precede storyUseCase, dataAnalyticsUseCase, sharingService and the analytics
        // factories, each of which takes applicationInstance.
        applicationInstance = InstanceFactory.create(application);
        // Ad repository binding shared by the ad use cases below and by storyViewModelFactory, so
        // they all read and write one repository instance per component.
        storyUseCase = DoubleCheck.provider(new AdsRepositoryFactory(parent.storytellerDelegateProvider, parent.loggerProvider, parent.resourcesProvider, parent.storyCacheProvider, parent.storyPreferencesProvider, parent.storyFiltersProvider, storyAnalyticsUseCase, applicationInstance));
        storyLoadUseCase = DoubleCheck.provider(new StoryAdRequestUseCaseFactory(storyUseCase));
        storyUpdateUseCase = DoubleCheck.provider(new StoryAdsRepositoryUseCaseFactory(storyUseCase));
        // Gathers twelve providers, including clipStateHolder from the clip side, so it must come
        // after the story fetchers and after storyLoadUseCase and storyUpdateUseCase.
        storyRepositoryUseCase = DoubleCheck.provider(new StoryRepositoryUseCaseFactory(parent.loggerProvider, storyRemoteSource, parent.coroutineScopeProvider, clipStateHolder, storyRemoteRepository, storyLocalRepository, storyDataSource, parent.settingsStoreProvider, parent.sessionProvider, parent.userProvider, storyLoadUseCase, storyUpdateUseCase));
        storyUiFactory = DoubleCheck.provider(StoryUiFactoryHolder.INSTANCE);
        interactionLikeUseCase = new InteractionEventUseCaseFactory(parent.eventTrackerProvider);
        interactionShareUseCase = new StoriesSourceFactory(parent.coroutineScopeProvider);
        // Built from the two unwrapped factories just above; this cached use case is then reused
        // by clipDataUseCase and dataSortUseCase.
        interactionUseCase = DoubleCheck.provider(new MarkPageAsReadUseCaseFactory(interactionLikeUseCase, parent.loggerProvider, interactionShareUseCase));
        dataFetchUseCase = DoubleCheck.provider(InitialPageSelectorFactory.INSTANCE);
        dataSaveUseCase = DoubleCheck.provider(StoryComparatorsHolder.comparatorsFactory);
        storiesQueryFactory = new PollInteractionFactory(parent.coroutineScopeProvider);
        dataAnalyticsUseCase = new DataAnalyticsUseCaseFactory(applicationInstance, parent.userProvider, parent.eventTrackerProvider, parent.analyticsSettingsProvider);
        dataAnalyticsProvider = DoubleCheck.provider(dataAnalyticsUseCase);
        interactionSyncUseCase = DoubleCheck.provider(new SavePollAnswerAndTrackUseCaseFactory(storiesQueryFactory, dataAnalyticsProvider));
        interactionStoreUseCase = DoubleCheck.provider(new SaveQuizAnswerUseCaseFactory(parent.coroutineScopeProvider));
        interactionCombinedUseCase = DoubleCheck.provider(new SaveQuizAnswerAndTrackUseCaseFactory(interactionStoreUseCase, dataAnalyticsProvider));
        // clipDataSyncUseCase, dataRefreshUseCase, dataQueryUseCase, dataPagingUseCase,
        // dataSettingsUseCase, dataExportUseCase, storyViewModelFactory, dataPrefetchUseCase and
        // dataShareUseCase all receive this wrapper and so share one instance.
        clipDataUseCase = DoubleCheck.provider(new StoryPagerViewModelFactory(parent.eventsProvider, interactionUseCase, dataFetchUseCase, dataSaveUseCase, interactionSyncUseCase, interactionCombinedUseCase, parent.pollsProvider, parent.resourcesProvider, parent.loggerProvider, parent.quizProvider));
        clipDataSyncUseCase = DoubleCheck.provider(new StoryNavigatorFactory(clipDataUseCase));
        dataEmptyUseCase = DoubleCheck.provider(GetNoAdUseCaseFactory.INSTANCE);
        dataStoryUseCase = DoubleCheck.provider(new PageAdsRequesterFactory(storyUseCase));
        // Takes no dependencies; because the wrapper caches one instance, dataRefreshUseCase and
        // storyViewModelFactory share the same value holder.
        dataDefaultsProvider = DoubleCheck.provider(new ValueHolderFactory());
        dataRefreshUseCase = DoubleCheck.provider(new ShouldRequestAdForPageUseCaseFactory(storyUseCase, clipDataUseCase, parent.settingsStoreProvider, dataDefaultsProvider));
        dataLoadUseCase = DoubleCheck.provider(new GetStorytellerPageAdUseCaseFactory(storyUseCase));
        // Unwrapped and passed to both dataFeedUseCase and dataMergeUseCase; both get the same
        // factory object, but nothing here caches what it produces.
        dataCacheHolder = new ShouldUseGamRepositoryForAdsUseCaseFactory(parent.storyPreferencesProvider);
        dataCountUseCase = DoubleCheck.provider(new StoryAdsSourceFactory(storyUseCase));
        // Needs dataEmptyUseCase, dataStoryUseCase, dataRefreshUseCase, dataLoadUseCase,
        // dataCacheHolder and dataCountUseCase assigned first, which fixes the order of the
        // preceding statements.
        dataFeedUseCase = DoubleCheck.provider(new GetPageAdUseCaseFactory(parent.settingsStoreProvider, dataEmptyUseCase, dataStoryUseCase, dataRefreshUseCase, dataLoadUseCase, dataCacheHolder, dataCountUseCase));
        dataItemUseCase = DoubleCheck.provider(new StoryAdsRequesterFactory(storyUseCase));
        dataUpdateUseCase = DoubleCheck.provider(new IsStoryAdEligibleUseCaseFactory(storyUseCase));
        dataRemoveUseCase = DoubleCheck.provider(new GetStorytellerAdsBetweenStoriesUseCaseFactory(storyUseCase));
        dataReadUseCase = DoubleCheck.provider(new StoryAdsProviderFactory(storyUseCase));
        // Same shape as dataFeedUseCase, but with the story-level ad bindings; dataEmptyUseCase
        // and dataCacheHolder are the same objects handed to both.
        dataMergeUseCase = DoubleCheck.provider(new GetStoryAdsUseCaseFactory(parent.settingsStoreProvider, dataEmptyUseCase, dataItemUseCase, dataUpdateUseCase, dataRemoveUseCase, dataCacheHolder, dataReadUseCase));
        dispatcherProvider = DoubleCheck.provider(MergeStoriesWithAdsUseCaseFactory.INSTANCE);
        dataQueryUseCase = DoubleCheck.provider(new StoriesWithAdsMergerFactory(clipDataUseCase, dispatcherProvider));
        dataSortUseCase = DoubleCheck.provider(new MergePagesWithAdsUseCaseFactory(interactionUseCase));
        dataPagingUseCase = DoubleCheck.provider(new StoryPagesAdsMergerFactory(clipDataUseCase, dataSortUseCase));
        dataSettingsUseCase = DoubleCheck.provider(new StoryUpdaterFactory(clipDataUseCase, storyUseCase));
        dataExportUseCase = DoubleCheck.provider(new StoriesAdCleanerFactory(clipDataUseCase));
        // Takes the cached dataFeedUseCase and dataMergeUseCase wrappers, so it shares their
        // instances with storyViewModelFactory.
        dataSessionUseCase = DoubleCheck.provider(new AdUseCasesFactory(dataFeedUseCase, dataMergeUseCase));
        // Takes twenty positional providers from both the clip and story sides, so it comes after
        // all of them; as with the clip controller, raw types leave argument order unchecked at
        // compile time.
        storyViewModelFactory = DoubleCheck.provider(new StoryViewModelProviderFactory(clipStateHolder, clipPagerHandler, parent.coroutineScopeProvider, parent.loggerProvider, storyRepositoryUseCase, storyUiFactory, clipDataUseCase, clipDataSyncUseCase, dataFeedUseCase, dataMergeUseCase, dataQueryUseCase, dataPagingUseCase, dataUpdateUseCase, dataRefreshUseCase, dataSettingsUseCase, parent.settingsStoreProvider, dataDefaultsProvider, dataExportUseCase, dataSessionUseCase, storyUseCase));
        dataPrefetchUseCase = DoubleCheck.provider(new StoryAdsContextFactory(storyUseCase, clipDataUseCase));
        dataShareUseCase = DoubleCheck.provider(new DataUseCaseFactory(parent.settingsStoreProvider, clipDataUseCase));
        // Must follow dataShareUseCase; it is the only binding here that takes both contextFactory
        // and applicationInstance.
        sharingService = DoubleCheck.provider(new StorySharerFactory(parent.contextFactory, parent.loggerProvider, dataShareUseCase, applicationInstance));

        // Kept, unlike the inline singletons wrapped after it, so pagerStateProvider is its only
        // holder in this component.
        pagerStateProvider = DoubleCheck.provider(PagerStateFactory.INSTANCE);
        DoubleCheck.provider(new ClipCountUseCaseFactory(clipDataStore));
        DoubleCheck.provider(new StoryStorageUseCaseFactory(parent.preferencesProvider));
        // Takes the same user, event-tracker and analytics-settings inputs as the session and
        // screen factories, but without applicationInstance.
        dataTrackingUseCase = DoubleCheck.provider(new InteractionAnalyticsUseCasesFactory(parent.userProvider, parent.eventTrackerProvider, parent.analyticsSettingsProvider));
        DoubleCheck.provider(new AnalyticsSessionUseCaseFactory(applicationInstance, parent.userProvider, parent.eventTrackerProvider, parent.analyticsSettingsProvider));
        // Must precede analyticsEventUseCase, which takes it.
        analyticsTrackingUseCase = DoubleCheck.provider(new AnalyticsTrackingUseCaseFactory(applicationInstance, parent.userProvider, parent.eventTrackerProvider, parent.analyticsSettingsProvider));
        // The MarkStorySwipedUseCaseFactory is created inline and left unwrapped. Only
        // analyticsEventUseCase can reach it, and nothing here caches what it produces.
        analyticsEventUseCase = DoubleCheck.provider(new AnalyticsEventUseCaseFactory(applicationInstance, clipDataSyncUseCase, dataAnalyticsProvider, analyticsTrackingUseCase, storyViewModelFactory, parent.activityProvider, parent.loggerProvider, parent.settingsStoreProvider, parent.subtitleUseCase, new MarkStorySwipedUseCaseFactory(parent.coroutineScopeProvider)));
        DoubleCheck.provider(PagerDelegatesFactory.INSTANCE);
        DoubleCheck.provider(new AnalyticsScreenUseCaseFactory(applicationInstance, parent.userProvider, parent.eventTrackerProvider, parent.analyticsSettingsProvider));
    }

    /**
     * Makes a new ThemeSettings on each call, with nothing cached; the cast is needed because the
     * parent provider is raw, and it throws ClassCastException if that provider yields anything
     * other than a SettingsRepository.
     */
    public final ThemeSettings createThemeSettings() {
        return new ThemeSettings((SettingsRepository) parent.settingsStoreProvider.get());
    }
}
