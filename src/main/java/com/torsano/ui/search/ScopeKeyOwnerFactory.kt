package com.torsano.ui.search

import androidx.core.content.IntentCompat
import com.torsano.data.ClipScopeId
import com.torsano.data.SearchArguments

/**
 * The scope key of a search screen: a clips scope over the search input the screen was started
 * with. Without arguments the search opens with no query.
 */
internal class ScopeKeyOwnerFactory(private val activity: SearchActivity) : () -> ClipScopeId {
    override fun invoke(): ClipScopeId {
        val arguments = IntentCompat.getParcelableExtra(
            activity.intent,
            SearchActivity.ARG_SEARCH_ARGUMENTS,
            SearchArguments::class.java,
        )
        return ClipScopeId(arguments?.searchInput ?: SearchInput.EMPTY)
    }
}
