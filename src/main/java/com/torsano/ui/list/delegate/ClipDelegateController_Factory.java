package com.torsano.ui.list.delegate;

import com.torsano.ui.common.CommonUiHelper;
import com.torsano.ui.common.StoryRepoDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory. Every get() resolves the five providers and builds a new
 * {@link ClipDelegateController}, with no caching here.
 */
public final class ClipDelegateController_Factory implements Factory<ClipDelegateController> {
    public final Provider<StoryRepoDelegate> storyRepoDelegateProvider;
    public final Provider<CommonUiHelper> storyPagerActivityDelegateProvider;
    public final Provider<ClipPagerEventHandling> clipPagerEventHandlerProvider;
    public final Provider<ClipEventHandling> clipEventHandlingProvider;
    public final Provider<CoroutineScope> coroutineScopeProvider;

    public ClipDelegateController_Factory(Provider<StoryRepoDelegate> storyRepoDelegateProvider, Provider<CommonUiHelper> storyPagerActivityDelegateProvider, Provider<ClipPagerEventHandling> clipPagerEventHandlerProvider, Provider<ClipEventHandling> clipEventHandlingProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.storyRepoDelegateProvider = storyRepoDelegateProvider;
        this.storyPagerActivityDelegateProvider = storyPagerActivityDelegateProvider;
        this.clipPagerEventHandlerProvider = clipPagerEventHandlerProvider;
        this.clipEventHandlingProvider = clipEventHandlingProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static ClipDelegateController_Factory create(Provider<StoryRepoDelegate> storyRepoDelegateProvider, Provider<CommonUiHelper> storyPagerActivityDelegateProvider, Provider<ClipPagerEventHandling> clipPagerEventHandlerProvider, Provider<ClipEventHandling> clipEventHandlingProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new ClipDelegateController_Factory(storyRepoDelegateProvider, storyPagerActivityDelegateProvider, clipPagerEventHandlerProvider, clipEventHandlingProvider, coroutineScopeProvider);
    }

    @Override
    public final ClipDelegateController get() {
        return new ClipDelegateController(storyRepoDelegateProvider.get(), storyPagerActivityDelegateProvider.get(), clipPagerEventHandlerProvider.get(), clipEventHandlingProvider.get(), coroutineScopeProvider.get());
    }
}
