package com.torsano.ui.common;

import dagger.internal.Factory;

/**
 * Provides a new {@link StoryRepoDelegateImpl} (the loading side of a stories list) for dependency
 * injection. Takes no dependencies, so one shared INSTANCE serves every component.
 */
public final class ClipStateHolderFactory implements Factory<StoryRepoDelegate> {
    public static final ClipStateHolderFactory INSTANCE = new ClipStateHolderFactory();

    @Override
    public final StoryRepoDelegate get() {
        return new StoryRepoDelegateImpl();
    }
}
