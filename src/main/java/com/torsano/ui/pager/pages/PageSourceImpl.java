/*
 * PageSource implementation whose only state is the PageSourceData given at construction.
 */
package com.torsano.ui.pager.pages;

public final class PageSourceImpl implements PageSource {
    public PageSourceImpl(final PageSourceData data) {
        this.data = data;
    }

    public final PageSourceData data;
}
