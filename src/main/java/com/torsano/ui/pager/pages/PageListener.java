/*
 * Callback contract with two no-argument void methods, onPageShown and onPageHidden.
 */
package com.torsano.ui.pager.pages;

public interface PageListener
{
    void onPageShown();


    void onPageHidden();
}
