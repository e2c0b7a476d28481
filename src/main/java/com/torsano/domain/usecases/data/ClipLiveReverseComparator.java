/*
 * Comparator that puts live Clip items ahead of non-live ones.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipLiveReverseComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Right and left are swapped, which reverses the Boolean order so true (live) sorts first.
        return ComparisonsKt.compareValues(((Clip) right).isLive(), ((Clip) left).isLive());
    }
}
