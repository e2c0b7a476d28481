/*
 * Holds two javax.inject Providers, pageStore and pageCache, each set once in the constructor and
 * read through public final fields.
 */
package com.torsano.ui.pager.pages;

import javax.inject.Provider;

public final class PageDependencies {
    public PageDependencies(final Provider pageStore, final Provider pageCache) {
        this.pageStore = pageStore;
        this.pageCache = pageCache;
    }

    public final Provider pageStore;

    public final Provider pageCache;
}
