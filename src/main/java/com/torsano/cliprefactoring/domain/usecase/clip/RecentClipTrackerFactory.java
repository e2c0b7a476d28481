package com.torsano.cliprefactoring.domain.usecase.clip;

import com.torsano.cliprefactoring.domain.repository.ClipDomainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link RecentClipTracker} from the clip domain repository.
 */
public final class RecentClipTrackerFactory implements Factory<RecentClipTracker> {
  public final Provider<ClipDomainRepository> repositoryProvider;

  public RecentClipTrackerFactory(Provider<ClipDomainRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves the repository on every call and returns a new RecentClipTracker. No instance is
   * cached.
   */
  @Override
  public RecentClipTracker get() {
    return new RecentClipTracker(repositoryProvider.get());
  }
}
