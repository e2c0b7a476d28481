/*
 * Supplies Dagger with StorytellerClipsControllerProvider instances by holding one
 * javax.inject.Provider per dependency and calling each one when an instance is requested. The
 * graph makes the factory through create or the constructor, which keeps the sixteen providers in
 * fields. Each get() then asks every provider for a value, so whether a dependency is shared or
 * fresh is decided by how that provider was bound.
 */
package com.torsano.ui.list.clips;

import com.torsano.data.stories.StoryStatusRepository;
import com.torsano.domain.clips.ClipFeedManager;
import com.torsano.domain.clips.ClipSkipUseCase;
import com.torsano.domain.clips.ClipsIsReloadingUseCase;
import com.torsano.domain.clips.ClipsRefreshUseCase;
import com.torsano.domain.clips.ClipsRepositoryHolder;
import com.torsano.domain.clips.GetClipByIdUseCase;
import com.torsano.domain.clips.SetCollectionUseCase;
import com.torsano.domain.clips.SetSearchQueryUseCase;
import com.torsano.domain.clips.SortedClipFeedUseCase;
import com.torsano.domain.usecases.data.ClipComparators;
import com.torsano.domain.usecases.interactions.MarkClipAsViewedUseCase;
import com.torsano.domain.usecases.interactions.SyncLocalClipSavedStatusUseCase;
import com.torsano.ui.common.LoadingManager;
import com.torsano.ui.list.delegate.ClipDelegateController;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory. Every get() resolves the sixteen providers in constructor order and builds a new
 * {@link StorytellerClipsControllerManager.StorytellerClipsControllerProvider}, with no caching
 * here.
 */
public final class StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory
        implements Factory<StorytellerClipsControllerManager.StorytellerClipsControllerProvider> {
    /**
     * The field order matches the constructor, create and get() argument order. A new dependency
     * has to go into the same slot in all four places, in the order the Provider constructor
     * expects.
     */
    public final Provider<ClipsRefreshUseCase> refreshClipFeedUseCaseProvider;
    /**
     * A ClipComparators, kept under the parameter name orderClipsUseCase; each field name follows
     * its Provider constructor parameter, not its type.
     */
    public final Provider<ClipComparators> orderClipsUseCaseProvider;
    /**
     * A ClipFeedManager, kept under the parameter name openClipByIdUseCase.
     */
    public final Provider<ClipFeedManager> openClipByIdUseCaseProvider;
    public final Provider<ClipDelegateController> clipDelegateControllerProvider;
    public final Provider<ClipSkipUseCase> selectDifferentClipUseCaseProvider;
    /**
     * The CoroutineScope is resolved like any other dependency; which scope arrives, and how long
     * it lives, is set by its binding.
     */
    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<SetCollectionUseCase> setCollectionUseCaseProvider;
    public final Provider<SetSearchQueryUseCase> setSearchQueryUseCaseProvider;
    public final Provider<GetClipByIdUseCase> getClipByIdUseCaseProvider;
    public final Provider<StoryStatusRepository> storiesRepoProvider;
    public final Provider<MarkClipAsViewedUseCase> markClipAsViewedUseCaseProvider;
    public final Provider<SortedClipFeedUseCase> sortedClipFeedUseCaseProvider;
    public final Provider<LoadingManager> loadingManagerProvider;
    public final Provider<SyncLocalClipSavedStatusUseCase> syncLocalClipSavedStatusUseCaseProvider;
    /**
     * A ClipsRepositoryHolder under the name clipsObserveFirstPageUseCase;
     * StorytellerClipsController casts a value of this type's clipsRepository to reach the feed
     * cache.
     */
    public final Provider<ClipsRepositoryHolder> clipsObserveFirstPageUseCaseProvider;
    public final Provider<ClipsIsReloadingUseCase> clipsIsReloadingUseCaseProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory creates no
     * dependency; values are first obtained in get().
     */
    public StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory(Provider<ClipsRefreshUseCase> refreshClipFeedUseCaseProvider, Provider<ClipComparators> orderClipsUseCaseProvider, Provider<ClipFeedManager> openClipByIdUseCaseProvider, Provider<ClipDelegateController> clipDelegateControllerProvider, Provider<ClipSkipUseCase> selectDifferentClipUseCaseProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<SetCollectionUseCase> setCollectionUseCaseProvider, Provider<SetSearchQueryUseCase> setSearchQueryUseCaseProvider, Provider<GetClipByIdUseCase> getClipByIdUseCaseProvider, Provider<StoryStatusRepository> storiesRepoProvider, Provider<MarkClipAsViewedUseCase> markClipAsViewedUseCaseProvider, Provider<SortedClipFeedUseCase> sortedClipFeedUseCaseProvider, Provider<LoadingManager> loadingManagerProvider, Provider<SyncLocalClipSavedStatusUseCase> syncLocalClipSavedStatusUseCaseProvider, Provider<ClipsRepositoryHolder> clipsObserveFirstPageUseCaseProvider, Provider<ClipsIsReloadingUseCase> clipsIsReloadingUseCaseProvider) {
        // Each assignment takes its parameter in order. Every one of the sixteen provider types
        // differs, so assigning one to the wrong field would not compile.
        this.refreshClipFeedUseCaseProvider = refreshClipFeedUseCaseProvider;
        this.orderClipsUseCaseProvider = orderClipsUseCaseProvider;
        this.openClipByIdUseCaseProvider = openClipByIdUseCaseProvider;
        this.clipDelegateControllerProvider = clipDelegateControllerProvider;
        this.selectDifferentClipUseCaseProvider = selectDifferentClipUseCaseProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.setCollectionUseCaseProvider = setCollectionUseCaseProvider;
        this.setSearchQueryUseCaseProvider = setSearchQueryUseCaseProvider;
        this.getClipByIdUseCaseProvider = getClipByIdUseCaseProvider;
        this.storiesRepoProvider = storiesRepoProvider;
        this.markClipAsViewedUseCaseProvider = markClipAsViewedUseCaseProvider;
        this.sortedClipFeedUseCaseProvider = sortedClipFeedUseCaseProvider;
        this.loadingManagerProvider = loadingManagerProvider;
        this.syncLocalClipSavedStatusUseCaseProvider = syncLocalClipSavedStatusUseCaseProvider;
        this.clipsObserveFirstPageUseCaseProvider = clipsObserveFirstPageUseCaseProvider;
        this.clipsIsReloadingUseCaseProvider = clipsIsReloadingUseCaseProvider;
    }

    /**
     * Static entry point for the graph, equal to the constructor; it takes the providers in the
     * same order and adds no sharing.
     */
    public static StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory create(Provider<ClipsRefreshUseCase> refreshClipFeedUseCaseProvider, Provider<ClipComparators> orderClipsUseCaseProvider, Provider<ClipFeedManager> openClipByIdUseCaseProvider, Provider<ClipDelegateController> clipDelegateControllerProvider, Provider<ClipSkipUseCase> selectDifferentClipUseCaseProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<SetCollectionUseCase> setCollectionUseCaseProvider, Provider<SetSearchQueryUseCase> setSearchQueryUseCaseProvider, Provider<GetClipByIdUseCase> getClipByIdUseCaseProvider, Provider<StoryStatusRepository> storiesRepoProvider, Provider<MarkClipAsViewedUseCase> markClipAsViewedUseCaseProvider, Provider<SortedClipFeedUseCase> sortedClipFeedUseCaseProvider, Provider<LoadingManager> loadingManagerProvider, Provider<SyncLocalClipSavedStatusUseCase> syncLocalClipSavedStatusUseCaseProvider, Provider<ClipsRepositoryHolder> clipsObserveFirstPageUseCaseProvider, Provider<ClipsIsReloadingUseCase> clipsIsReloadingUseCaseProvider) {
        return new StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory(refreshClipFeedUseCaseProvider, orderClipsUseCaseProvider, openClipByIdUseCaseProvider, clipDelegateControllerProvider, selectDifferentClipUseCaseProvider, coroutineScopeProvider, setCollectionUseCaseProvider, setSearchQueryUseCaseProvider, getClipByIdUseCaseProvider, storiesRepoProvider, markClipAsViewedUseCaseProvider, sortedClipFeedUseCaseProvider, loadingManagerProvider, syncLocalClipSavedStatusUseCaseProvider, clipsObserveFirstPageUseCaseProvider, clipsIsReloadingUseCaseProvider);
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in field order, one
     * get() each, and their results are passed by position. If any provider throws, no
     * StorytellerClipsControllerProvider is made.
     */
    @Override
    public final StorytellerClipsControllerManager.StorytellerClipsControllerProvider get() {
        return new StorytellerClipsControllerManager.StorytellerClipsControllerProvider(refreshClipFeedUseCaseProvider.get(), orderClipsUseCaseProvider.get(), openClipByIdUseCaseProvider.get(), clipDelegateControllerProvider.get(), selectDifferentClipUseCaseProvider.get(), coroutineScopeProvider.get(), setCollectionUseCaseProvider.get(), setSearchQueryUseCaseProvider.get(), getClipByIdUseCaseProvider.get(), storiesRepoProvider.get(), markClipAsViewedUseCaseProvider.get(), sortedClipFeedUseCaseProvider.get(), loadingManagerProvider.get(), syncLocalClipSavedStatusUseCaseProvider.get(), clipsObserveFirstPageUseCaseProvider.get(), clipsIsReloadingUseCaseProvider.get());
    }
}
