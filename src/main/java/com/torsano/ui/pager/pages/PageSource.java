/*
 * Marker interface without methods; PageSourceImpl implements it over a PageSourceData.
 */
package com.torsano.ui.pager.pages;

public interface PageSource {
}
