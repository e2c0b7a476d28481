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
    void childScope(SearchInputHolder parentScope, SearchInputHolder childScope, ScopeHandle t);

    DataSourceComponent containerOf(SearchInputHolder searchInputHolder, ScopeHandle t);

    DataSourceComponent existingContainerOf(SearchInputHolder searchInputHolder);

    boolean release(ScopeHandle... componentIds);

    void releaseWithWarning(ScopeHandle t);

    void use(ScopeHandle t, SearchInputHolder holder, Function1<DataSourceComponent, Unit> block);
}
