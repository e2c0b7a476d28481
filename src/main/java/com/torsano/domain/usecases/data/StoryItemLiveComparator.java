package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemLiveComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so live stories sort before non-live ones.
        return ComparisonsKt.compareValues(((StoryReadStatus) t2).story.isLive(), ((StoryReadStatus) t).story.isLive());
    }
}
