/*
 * Orders clips with live ones first: comparing o2's flag with o1's reverses the Boolean order, in
 * which false comes before true.
 */
package com.torsano.domain.clips;

import com.torsano.domain.clips.entities.Clip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipOrderLiveDesc implements Comparator<Clip> {
    @Override
    public int compare(final Clip o1, final Clip o2) {
        return ComparisonsKt.compareValues(o2.isLive(), o1.isLive());
    }
}
