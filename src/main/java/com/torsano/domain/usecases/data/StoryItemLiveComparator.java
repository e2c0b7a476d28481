package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders StoryReadStatus items so live stories come before others.
 */
public final class StoryItemLiveComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // The operands are swapped, so isLive true sorts ahead of false.
        return ComparisonsKt.compareValues(((StoryReadStatus) right).story.isLive(), ((StoryReadStatus) left).story.isLive());
    }
}
