package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders StoryReadStatus items with pinned stories first.
 */
public final class StoryItemPinnedComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Comparing right to left reverses the Boolean order, putting true (pinned) first.
        return ComparisonsKt.compareValues(((StoryReadStatus) right).story.isPinned(), ((StoryReadStatus) left).story.isPinned());
    }
}
