/*
 * Orders Clip items with live ones first, and ClipComparators keeps an instance as liveComparator.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipLiveReverseOrderComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Passing right first flips the order, so isLive true comes before false.
        return ComparisonsKt.compareValues(((Clip) right).isLive(), ((Clip) left).isLive());
    }
}
