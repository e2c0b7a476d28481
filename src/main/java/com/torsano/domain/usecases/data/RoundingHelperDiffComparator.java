/*
 * Orders RoundingHelper items by roundingDiff, largest first.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RoundingHelperDiffComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Right is compared to left, which reverses the order, so 0.7 sorts before 0.2.
        return ComparisonsKt.compareValues(((RoundingHelper) right).roundingDiff, ((RoundingHelper) left).roundingDiff);
    }
}
