package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemStatusComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Uses progress's natural ordering. A null progress sorts first.
        return ComparisonsKt.compareValues(((StoryReadStatus) t).progress, ((StoryReadStatus) t2).progress);
    }
}
