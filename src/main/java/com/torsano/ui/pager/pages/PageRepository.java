/*
 * Marker interface with no methods, implemented by PageRepositoryImpl in this package.
 */
package com.torsano.ui.pager.pages;

public interface PageRepository {
}
