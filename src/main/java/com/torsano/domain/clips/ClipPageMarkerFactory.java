/*
 * Dagger factory that builds a ClipPageMarker from the settings repository its provider supplies.
 */
package com.torsano.domain.clips;

import com.torsano.data.settings.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipPageMarkerFactory implements Factory<ClipPageMarker> {
  public final Provider<SettingsRepository> settingsProvider;

  public ClipPageMarkerFactory(Provider<SettingsRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ClipPageMarker get() {
    // Each call resolves the settings provider again and wraps the result in a new ClipPageMarker,
    // so nothing is cached here.
    return new ClipPageMarker(settingsProvider.get());
  }
}
