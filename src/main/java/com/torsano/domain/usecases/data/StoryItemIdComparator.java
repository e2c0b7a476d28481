package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemIdComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Ascending by the wrapped story's id. Progress plays no part.
        return ComparisonsKt.compareValues(((StoryReadStatus) t).story.getId(), ((StoryReadStatus) t2).story.getId());
    }
}
