package com.torsano.domain.usecases.data;

import dagger.internal.Factory;

/**
 * Provides a new {@link ClipComparators} for dependency injection.
 */
public final class ClipComparatorsFactory implements Factory<ClipComparators> {
  public static final ClipComparatorsFactory INSTANCE = new ClipComparatorsFactory();

  /**
   * A new wrapper on each call, while the comparators themselves are static and shared.
   */
  @Override
  public ClipComparators get() {
    return new ClipComparators();
  }
}
