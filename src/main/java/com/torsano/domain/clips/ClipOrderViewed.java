/*
 * Orders clips so that unviewed ones come before viewed ones, because Boolean comparison places
 * false ahead of true.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipOrderViewed implements Comparator<Clip> {
    @Override
    public int compare(final Clip o1, final Clip o2) {
        return ComparisonsKt.compareValues(o1.isViewed(), o2.isViewed());
    }
}
