package com.torsano.data;

import com.torsano.ui.di.datasource.DataSourceComponent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScopeContainerRegistry {
    List allComponents();

    /**
     * existingContainerOf takes no Logger2, unlike containerOf, childScope and use.
     */
    void childScope(SearchInputHolder parentScope, SearchInputHolder childScope, Logger2 t);

    DataSourceComponent containerOf(SearchInputHolder searchInputHolder, Logger2 t);

    DataSourceComponent existingContainerOf(SearchInputHolder searchInputHolder);

    boolean release(Logger2... componentIds);

    void releaseWithWarning(Logger2 t);

    void use(Logger2 t, SearchInputHolder holder, Function1<DataSourceComponent, Unit> block);
}
