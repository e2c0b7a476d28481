/*
 * Contract for looking up DataSourceComponent containers keyed by SearchInputHolder and
 * ScopeHandle, linking parent and child scopes, running a block against a container, and releasing
 * handles.
 */
package com.torsano.data;

import com.torsano.ui.di.datasource.DataSourceComponent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScopeContainerRegistry {
    List allComponents();

    /**
     * existingContainerOf takes no ScopeHandle, unlike containerOf, childScope and use.
     */
    void childScope(SearchInputHolder parentScope, SearchInputHolder childScope, ScopeHandle handle);

    DataSourceComponent containerOf(SearchInputHolder searchInputHolder, ScopeHandle handle);

    DataSourceComponent existingContainerOf(SearchInputHolder searchInputHolder);

    /**
     * Accepts any number of handles, including none; implementations decide what the returned
     * boolean reports.
     */
    boolean release(ScopeHandle... handles);

    void releaseWithWarning(ScopeHandle handle);

    void use(ScopeHandle handle, SearchInputHolder holder, Function1<DataSourceComponent, Unit> block);
}
