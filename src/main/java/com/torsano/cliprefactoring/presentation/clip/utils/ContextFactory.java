/*
 * Dagger factory that pulls a Context from the wrapped factory on each get() and builds a new
 * ClipAudioFocusManager around it.
 */
package com.torsano.cliprefactoring.presentation.clip.utils;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    public final Factory contextProvider;

    public ContextFactory(Factory factory) {
        this.contextProvider = factory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The wrapped factory must produce a Context; any other type fails this cast.
        Context context = (Context) this.contextProvider.get();
        return new ClipAudioFocusManager(context);
    }
}
