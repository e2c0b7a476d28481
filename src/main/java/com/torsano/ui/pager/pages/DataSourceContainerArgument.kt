/*
 * Looks up the datasource manager's existing container for the fragment's current scope id.
 */
package com.torsano.ui.pager.pages

internal class DataSourceContainerArgument(private val fragment: EngagementPageFragment) :
    Function0<Any?> {
    override fun invoke() = fragment.datasourceManager.existingContainerOf(
        fragment.scopeId.value
    )
}
