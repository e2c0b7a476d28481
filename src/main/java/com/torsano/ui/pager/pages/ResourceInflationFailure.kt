package com.torsano.ui.pager.pages

/**
 * A view the page layout must contain was not found.
 */
internal class ResourceInflationFailure(val viewId: Int) :
    IllegalStateException("Missing required view with ID: $viewId")
