package com.torsano.ui;

import dagger.internal.Factory;

/**
 * Provides a new {@link StyledThemeResolver} for dependency injection. Takes no dependencies, so
 * one shared INSTANCE serves every component.
 */
public final class StoryUiFactoryHolder implements Factory<StyledThemeResolver> {
  public static final StoryUiFactoryHolder INSTANCE = new StoryUiFactoryHolder();

  /**
   * Every call returns a fresh resolver.
   */
  @Override
  public StyledThemeResolver get() {
    return new StyledThemeResolver();
  }
}
