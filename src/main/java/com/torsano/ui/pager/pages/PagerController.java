/*
 * Method-free interface that PagerControllerImpl implements in this package.
 */
package com.torsano.ui.pager.pages;

public interface PagerController {
}
