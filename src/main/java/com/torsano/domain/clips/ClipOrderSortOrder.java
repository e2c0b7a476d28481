/*
 * Orders clips by ascending sort order value; if a value is null, compareValues places that clip
 * before any clip with a value.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipOrderSortOrder implements Comparator<Clip> {
    @Override
    public int compare(final Clip o1, final Clip o2) {
        return ComparisonsKt.compareValues(o1.getSortOrder(), o2.getSortOrder());
    }
}
