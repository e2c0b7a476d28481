/*
 * Reads the fragment's sheetListener at call time; the result type allows null.
 */
package com.torsano.ui.search

internal class ViewStateProvider(private val fragment: SearchFragment) : () -> Any? {
    override fun invoke(): Any? = fragment.sheetListener
}
