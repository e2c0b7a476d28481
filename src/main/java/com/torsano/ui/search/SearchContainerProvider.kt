/*
 * Builds the search container for the fragment's clip scope. It uses the search-screen defaults
 * when the scope sets useStories and the search display state otherwise.
 */
package com.torsano.ui.search

import com.torsano.data.ClipScopeId

internal class SearchContainerProvider(private val fragment: SearchFragment) : () -> Any {
    override fun invoke(): Any {
        // Any scope that is not a ClipScopeId throws IllegalArgumentException before the cast
        // below runs.
        if (fragment.scope.value !is ClipScopeId) {
            throw IllegalArgumentException("Scope must be of type SearchScope")
        }
        return fragment.scope.value.let { scope ->
            if ((scope as ClipScopeId).useStories == true) {
                fragment.searchScreenDefaults.value
                    .get()
                    .containerOf(scope, fragment.logger)
            } else {
                fragment.searchDisplayState.value
                    .get()
                    .containerOf(scope, fragment.logger)
            }
        }
    }
}
