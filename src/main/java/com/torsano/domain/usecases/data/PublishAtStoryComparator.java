package com.torsano.domain.usecases.data;

import com.torsano.domain.entities.stories.Story;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PublishAtStoryComparator implements Comparator {
    // Arguments are swapped so the newest stories sort first.
    @Override
    public final int compare(Object left, Object right) {
        // compareValues ranks null below any value, so with swapped operands a story with a null
        // publishAt sorts after dated ones.
        return ComparisonsKt.compareValues(((Story) right).getPublishAt(), ((Story) left).getPublishAt());
    }
}
