/*
 * Orders RoundingHelper items by ascending inputIndex.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RoundingHelperIndexComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Comparing left to right gives the natural order, so index 0 precedes index 1.
        return ComparisonsKt.compareValues(((RoundingHelper) left).inputIndex, ((RoundingHelper) right).inputIndex);
    }
}
