package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ClipComparators {
    public static final SortCompanion Companion = new SortCompanion();
    // Live clips first, then by viewed state, then by sort order
    public static final Comparator<Object> sortComparator = ComparisonsKt.then(ComparisonsKt.then(new ClipLiveReverseComparator(), new ClipViewedComparator()), new ClipSortOrderComparator());
    /**
     * Orders by live flag only. Clips with the same live state compare equal, so stable sorts keep
     * their input order.
     */
    public static final ClipLiveReverseOrderComparator liveComparator = new ClipLiveReverseOrderComparator();
}
