package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemPinnedComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so pinned stories sort before unpinned ones.
        return ComparisonsKt.compareValues(((StoryReadStatus) t2).story.isPinned(), ((StoryReadStatus) t).story.isPinned());
    }
}
