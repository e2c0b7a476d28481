/*
 * Puts live clips before non-live ones; swapping the arguments turns the natural false-before-true
 * Boolean order into descending order.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipOrderLiveDescAlt implements Comparator<Clip> {
    @Override
    public int compare(final Clip o1, final Clip o2) {
        return ComparisonsKt.compareValues(o2.isLive(), o1.isLive());
    }
}
