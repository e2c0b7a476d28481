/*
 * Returns a new UserAttributeStore on each get() call and asks the wrapped factory for a context
 * every time; no store is cached.
 */
package com.torsano.device.userattibutes;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Creates {@link UserAttributeStore} from the application context.
 */
public final class UserAttributeStoreFactory implements Factory<UserAttributeStore> {
  public final Factory<Context> contextFactory;

  public UserAttributeStoreFactory(Factory<Context> contextFactory) {
    this.contextFactory = contextFactory;
  }

  @Override
  public UserAttributeStore get() {
    return new UserAttributeStore(contextFactory.get());
  }
}
