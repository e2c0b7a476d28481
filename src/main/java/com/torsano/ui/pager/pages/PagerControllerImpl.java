/*
 * PagerController implementation holding only the PageLoaderDependencies handed to its
 * constructor, exposed as a public final field.
 */
package com.torsano.ui.pager.pages;

public final class PagerControllerImpl implements PagerController {

    public final PageLoaderDependencies dependencies;


    public PagerControllerImpl(final PageLoaderDependencies dependencies) {
        this.dependencies=dependencies;
    }
}
