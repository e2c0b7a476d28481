/*
 * Same two-Provider shape as PageDependencies, with pageStore and pageCache fixed at construction;
 * PagerControllerImpl takes an instance as its dependencies.
 */
package com.torsano.ui.pager.pages;

import javax.inject.Provider;

public final class PageLoaderDependencies {
    public PageLoaderDependencies(final Provider pageStore, final Provider pageCache) {
        this.pageStore = pageStore;
        this.pageCache = pageCache;
    }

    public final Provider pageStore;

    public final Provider pageCache;
}
