/*
 * Returns the required page id from the fragment arguments, throwing IllegalArgumentException when
 * that entry is missing or null.
 */
package com.torsano.ui.pager.pages

internal class PageIdArgument(private val fragment: EngagementPageFragment): () -> String {
    override fun invoke(): String {
        return fragment.requireArguments().getString("ARG_PAGE_ID")
            ?: throw IllegalArgumentException("Bundle missing required extra: [pageId] ARG_PAGE_ID")
    }
}
