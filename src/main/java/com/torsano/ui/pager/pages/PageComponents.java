/*
 * Bundles three javax.inject Providers given to the constructor. Holding Providers rather than
 * instances defers obtaining each object until its get is called.
 */
package com.torsano.ui.pager.pages;

import javax.inject.Provider;

public final class PageComponents {
    public PageComponents(final Provider pageStore, final
    Provider pageCache, final Provider pageloader) {
        this.pageStore = pageStore;
        this.pageCache = pageCache;
        this.pageloader = pageloader;
    }

    public final Provider pageStore;

    public final Provider pageCache;

    public final Provider pageloader;
}
