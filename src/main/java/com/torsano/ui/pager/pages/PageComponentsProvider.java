/*
 * Empty interface with no methods; PageComponentsImpl is its implementation in this package.
 */
package com.torsano.ui.pager.pages;

public interface PageComponentsProvider {

}
