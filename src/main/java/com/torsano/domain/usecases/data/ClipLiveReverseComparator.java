package com.torsano.domain.usecases.data;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipLiveReverseComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so live clips sort before non-live ones.
        return ComparisonsKt.compareValues(((Clip) t2).isLive(), ((Clip) t).isLive());
    }
}
