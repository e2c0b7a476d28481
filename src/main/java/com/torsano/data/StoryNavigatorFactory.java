/*
 * Dagger factory that resolves a StoryPagerViewModel from its provider and wraps it in a new
 * StoryNavigator on every get().
 */
package com.torsano.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryNavigatorFactory implements Factory {
    public final Provider viewModelProvider;

    public StoryNavigatorFactory(Provider storyPagerViewModel) {
        this.viewModelProvider = storyPagerViewModel;
    }

    @Override
    public final Object get() {
        // The provider must yield a StoryPagerViewModel, or this cast fails.
        StoryPagerViewModel pagerViewModel = (StoryPagerViewModel) this.viewModelProvider.get();
        return new StoryNavigator(pagerViewModel);
    }
}
