/*
 * Groups three javax.inject Providers named pageStore, pageCache and pageLoader, each assigned
 * once in the constructor; nothing is obtained from them until a caller invokes get.
 */
package com.torsano.ui.pager.pages;

import javax.inject.Provider;

public final class PagerDependencies {
    public PagerDependencies(final Provider pageStore, final Provider pageCache, final Provider pageLoader) {
        this.pageStore = pageStore;
        this.pageCache = pageCache;
        this.pageLoader=pageLoader;
    }

    public final Provider pageStore;

    public final Provider pageCache;

    public final Provider pageLoader;
}
