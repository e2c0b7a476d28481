package com.torsano.domain.usecases.data;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipViewedComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Unviewed clips sort before viewed ones, since false orders before true.
        return ComparisonsKt.compareValues(((Clip) t).isViewed(), ((Clip) t2).isViewed());
    }
}
