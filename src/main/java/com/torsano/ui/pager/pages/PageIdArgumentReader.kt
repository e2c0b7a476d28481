/*
 * Reads the required page id string from the fragment's arguments; a missing bundle or a missing
 * key throws.
 */
package com.torsano.ui.pager.pages

internal class PageIdArgumentReader(private val fragment: BannerAdPageFragment) : () -> String {
    override fun invoke(): String {
        val bundle = fragment.requireArguments()
        return bundle.getString("ARG_PAGE_ID")
            ?: throw IllegalArgumentException("Bundle missing required extra: [pageId] ARG_PAGE_ID")
    }
}
