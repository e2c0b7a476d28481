/*
 * Holds a page's progress fraction and duration, keyed by page id.
 */
package com.torsano.ui.pager

data class PageProgressUpdate(
    val fraction: Float,
    val duration: Float,
    val pageId: String
)
