/*
 * Returns the wrapped ImagePageFragment2, typed as Any, on every call.
 */
package com.torsano.ui.pager.pages

class ValueProvider(val value: ImagePageFragment2) : () -> Any {
    override fun invoke(): Any = value
}
