/*
 * Base type whose getSearchInput returns a SearchInput only for ClipScopeId instances, and null
 * for every other subclass.
 */
package com.torsano.data;

import com.torsano.ui.search.SearchInput;

public abstract class SearchInputHolder {
    public final SearchInput getSearchInput() {
        if (this instanceof ClipScopeId) {
            return ((ClipScopeId) this).searchInput;
        }
        return null;
    }
}
