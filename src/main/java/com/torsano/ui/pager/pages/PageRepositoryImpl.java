/*
 * PageRepository implementation that keeps the PageDependencies passed to its constructor in a
 * public final field.
 */
package com.torsano.ui.pager.pages;

public final class PageRepositoryImpl implements PageRepository {
    public PageRepositoryImpl(final PageDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public final PageDependencies dependencies;
}
