/*
 * Exposes a SearchInputHolder, named scope, to each implementer.
 */
package com.torsano.ui.compose.components.cards

import com.torsano.data.SearchInputHolder

internal interface ScopeProvider {
    val scope: SearchInputHolder
}
