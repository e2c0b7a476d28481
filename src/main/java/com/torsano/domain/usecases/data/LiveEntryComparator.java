package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LiveEntryComparator implements Comparator {
    // Arguments are swapped so live stories sort first.
    @Override
    public final int compare(Object left, Object right) {
        // A list holding anything other than StoryReadStatus throws ClassCastException on the
        // first compare.
        return ComparisonsKt.compareValues(((StoryReadStatus) right).story.isLive(), ((StoryReadStatus) left).story.isLive());
    }
}
