/*
 * Orders Clip items by ascending sort order.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipSortOrderComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Comparing left to right gives the natural order, so a sort order of 1 comes before 3.
        return ComparisonsKt.compareValues(((Clip) left).getSortOrder(), ((Clip) right).getSortOrder());
    }
}
