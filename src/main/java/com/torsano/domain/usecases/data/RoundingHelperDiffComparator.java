package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RoundingHelperDiffComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so larger roundingDiff values come first.
        return ComparisonsKt.compareValues(((RoundingHelper) t2).roundingDiff, ((RoundingHelper) t).roundingDiff);
    }
}
