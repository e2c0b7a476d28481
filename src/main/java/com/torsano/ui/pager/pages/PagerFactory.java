/*
 * Empty final class that declares no fields or methods.
 */
package com.torsano.ui.pager.pages;

public final class PagerFactory
{

}
