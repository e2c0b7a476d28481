/*
 * Builds a ClipRemoteSource, exposed as a SubtitleSource, from five raw Providers. get() resolves
 * each provider once and casts the result to the expected type. A provider bound to the wrong type
 * therefore fails with ClassCastException only when get() runs. The same user attributes and
 * identity instances go to both the new SearchRepository and the ClipRemoteSource.
 */
package com.torsano.remote.clips;

import com.torsano.cliprefactoring.data.remote.api.ClipApi;
import com.torsano.cliprefactoring.data.remote.api.SubtitleApi;
import com.torsano.data.clips.ports.SubtitleSource;
import com.torsano.data.settings.SettingsRepository;
import com.torsano.data.storage.UserIdentityRepository;
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes;
import com.torsano.remote.search.SearchApiService;
import com.torsano.remote.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the clips back end of one data-source scope: the clip and subtitle APIs from the clips
 * Retrofit, searches through the search API. A new instance on every call.
 */
public final class SubtitleSourceFactory implements Factory<SubtitleSource> {
    /**
     * These are raw Provider types, so nothing is type-checked at compile time; the casts in get()
     * define the expected types.
     */
    public final Provider retrofitProvider;
    public final Provider searchApiProvider;
    public final Provider userAttributesProvider;
    public final Provider userProvider;
    public final Provider settingsProvider;

    public SubtitleSourceFactory(Provider retrofitProvider, Provider searchApiProvider, Provider userAttributesProvider, Provider userProvider, Provider settingsProvider) {
        this.retrofitProvider = retrofitProvider;
        this.searchApiProvider = searchApiProvider;
        this.userAttributesProvider = userAttributesProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SubtitleSource get() {
        // A single Retrofit instance creates both ClipApi and SubtitleApi, so they share its base
        // URL, client and call adapters.
        Retrofit retrofit = (Retrofit) retrofitProvider.get();
        StorytellerUserAttributes userAttributes = (StorytellerUserAttributes) userAttributesProvider.get();
        UserIdentityRepository user = (UserIdentityRepository) userProvider.get();
        return new ClipRemoteSource(
            retrofit.create(ClipApi.class),
            retrofit.create(SubtitleApi.class),
            new SearchRepository((SearchApiService) searchApiProvider.get(), userAttributes, user),
            userAttributes,
            user,
            (SettingsRepository) settingsProvider.get());
    }
}
