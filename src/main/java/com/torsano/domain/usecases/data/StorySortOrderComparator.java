/*
 * Orders Story items by ascending sort order.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.entities.stories.Story;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StorySortOrderComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Comparing left to right keeps smaller values first, such as 0 before 2.
        return ComparisonsKt.compareValues(((Story) left).getSortOrder(), ((Story) right).getSortOrder());
    }
}
