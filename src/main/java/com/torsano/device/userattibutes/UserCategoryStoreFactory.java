/*
 * Builds a new UserCategoryStore on each get() call, taking a context from the wrapped factory at
 * that moment; no store is cached between calls.
 */
package com.torsano.device.userattibutes;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Creates {@link UserCategoryStore} from the application context.
 */
public final class UserCategoryStoreFactory implements Factory<UserCategoryStore> {
  public final Factory<Context> contextFactory;

  public UserCategoryStoreFactory(Factory<Context> contextFactory) {
    this.contextFactory = contextFactory;
  }

  @Override
  public UserCategoryStore get() {
    return new UserCategoryStore(contextFactory.get());
  }
}
