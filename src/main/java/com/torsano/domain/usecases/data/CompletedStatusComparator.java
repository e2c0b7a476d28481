package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CompletedStatusComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Completed items sort last. All other progress values compare equal to each other.
        return ComparisonsKt.compareValues(((StoryReadStatus) t).progress == CompletionStatus.Completed, ((StoryReadStatus) t2).progress == CompletionStatus.Completed);
    }
}
