/*
 * Orders Clip items so unviewed ones come before viewed ones.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipViewedComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // compareValues puts false before true, so clips not yet viewed lead.
        return ComparisonsKt.compareValues(((Clip) left).isViewed(), ((Clip) right).isViewed());
    }
}
