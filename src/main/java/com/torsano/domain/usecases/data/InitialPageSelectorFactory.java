package com.torsano.domain.usecases.data;

import dagger.internal.Factory;

/**
 * Provides the {@link InitialPageSelector} object for dependency injection.
 */
public final class InitialPageSelectorFactory implements Factory<InitialPageSelector> {
  public static final InitialPageSelectorFactory INSTANCE = new InitialPageSelectorFactory();

  /**
   * InitialPageSelector is a Kotlin object, so every call returns that one instance.
   */
  @Override
  public InitialPageSelector get() {
    return InitialPageSelector.INSTANCE;
  }
}
