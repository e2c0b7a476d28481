/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package com.torsano.ui.pager.pages;

public final class PageConfig {
}
