/*
 * Dagger factory for StoryPagerViewModel. It keeps ten providers, some of type
 * dagger.internal.Provider and some of type javax.inject.Provider. On each get() it resolves all
 * of them, casts each result to its concrete type and passes them to a new StoryPagerViewModel.
 * Every dependency is fetched again on each call, so whether objects are shared depends on each
 * provider's binding.
 */
package com.torsano.data;

import com.torsano.data.platform.LogcatLogger;
import com.torsano.domain.audio.AudioController;
import com.torsano.domain.usecases.data.InitialPageSelector;
import com.torsano.domain.usecases.data.StoryComparators;
import com.torsano.domain.usecases.interactions.MarkPageAsReadUseCase;
import com.torsano.domain.usecases.interactions.SavePollAnswerAndTrackUseCase;
import com.torsano.domain.usecases.interactions.SaveQuizAnswerAndTrackUseCase;
import com.torsano.ui.common.LoadingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class StoryPagerViewModelFactory implements Factory {
    public final Provider loadingManager;
    public final javax.inject.Provider markPageAsReadUseCase;
    public final javax.inject.Provider initialPageSelector;
    /**
     * Despite its name, get() requires this provider to yield a StoryComparators.
     */
    public final javax.inject.Provider orderStoriesUseCase;
    public final javax.inject.Provider savePollAnswerUseCase;
    public final javax.inject.Provider saveQuizAnswerUseCase;
    public final Provider scopeContainerRegistry;
    public final Provider scope;
    public final Provider loggingService;
    /**
     * Must yield an AudioController, as the cast in get() requires.
     */
    public final Provider globalMuteStateManager;

    /**
     * Parameters are stored in the order received, and get() passes the resolved values on in that
     * same order, so adding a dependency means extending both lists at matching positions.
     */
    public StoryPagerViewModelFactory(Provider loadingManager, javax.inject.Provider markPageAsReadUseCase, javax.inject.Provider initialPageSelector, javax.inject.Provider orderStoriesUseCase, javax.inject.Provider savePollAnswerUseCase, javax.inject.Provider saveQuizAnswerUseCase, Provider scopeContainerRegistry, Provider scope, Provider loggingService, Provider globalMuteStateManager) {
        this.loadingManager = loadingManager;
        this.markPageAsReadUseCase = markPageAsReadUseCase;
        this.initialPageSelector = initialPageSelector;
        this.orderStoriesUseCase = orderStoriesUseCase;
        this.savePollAnswerUseCase = savePollAnswerUseCase;
        this.saveQuizAnswerUseCase = saveQuizAnswerUseCase;
        this.scopeContainerRegistry = scopeContainerRegistry;
        this.scope = scope;
        this.loggingService = loggingService;
        this.globalMuteStateManager = globalMuteStateManager;
    }

    @Override
    public final Object get() {
        // Every provider is resolved before construction; a provider yielding the wrong type fails
        // its cast here with ClassCastException, and no view model is built.
        LoadingManager loadingManager = (LoadingManager) this.loadingManager.get();
        MarkPageAsReadUseCase markPageAsReadUseCase = (MarkPageAsReadUseCase) this.markPageAsReadUseCase.get();
        InitialPageSelector initialPageSelector = (InitialPageSelector) this.initialPageSelector.get();
        StoryComparators storyComparators = (StoryComparators) this.orderStoriesUseCase.get();
        SavePollAnswerAndTrackUseCase savePollAnswerUseCase = (SavePollAnswerAndTrackUseCase) this.savePollAnswerUseCase.get();
        SaveQuizAnswerAndTrackUseCase saveQuizAnswerUseCase = (SaveQuizAnswerAndTrackUseCase) this.saveQuizAnswerUseCase.get();
        ScopeContainerRegistry scopeContainerRegistry = (ScopeContainerRegistry) this.scopeContainerRegistry.get();
        CoroutineScope scope = (CoroutineScope) this.scope.get();
        LogcatLogger loggingService = (LogcatLogger) this.loggingService.get();
        AudioController globalMuteStateManager = (AudioController) this.globalMuteStateManager.get();
        // Arguments follow constructor order: loading, page marking, initial page, comparators,
        // poll and quiz saving, registry, scope, logger, then audio.
        return new StoryPagerViewModel(loadingManager, markPageAsReadUseCase, initialPageSelector, storyComparators, savePollAnswerUseCase, saveQuizAnswerUseCase, scopeContainerRegistry, scope, loggingService, globalMuteStateManager);
    }
}
