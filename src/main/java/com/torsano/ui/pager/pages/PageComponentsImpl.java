/*
 * PageComponentsProvider implementation that only stores the PageComponents it is given, exposing
 * it as a public final field.
 */
package com.torsano.ui.pager.pages;

public final class PageComponentsImpl implements PageComponentsProvider {
    public final PageComponents components;

    public PageComponentsImpl(PageComponents components) {
        this.components = components;
    }

}
