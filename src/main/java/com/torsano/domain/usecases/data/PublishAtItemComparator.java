package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PublishAtItemComparator implements Comparator {
    // Arguments are swapped so the newest stories sort first.
    @Override
    public final int compare(Object left, Object right) {
        // With swapped operands, a null publishAt sorts after every dated story.
        return ComparisonsKt.compareValues(((StoryReadStatus) right).story.getPublishAt(), ((StoryReadStatus) left).story.getPublishAt());
    }
}
