package com.torsano.ui.pager;

import dagger.internal.Factory;

/**
 * Provides a new {@link PagerStateProvider} for dependency injection. Takes no dependencies, so one
 * shared INSTANCE serves every component.
 */
public final class PagerStateFactory implements Factory<PagerStateProvider> {
  public static final PagerStateFactory INSTANCE = new PagerStateFactory();

  /**
   * Every call returns a fresh provider.
   */
  @Override
  public PagerStateProvider get() {
    return new PagerStateProvider();
  }
}
