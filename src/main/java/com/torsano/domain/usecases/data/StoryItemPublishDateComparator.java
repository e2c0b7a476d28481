/*
 * Orders StoryReadStatus items by publishAt in descending order.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemPublishDateComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // The right value is compared to the left one, so the larger publishAt sorts first.
        return ComparisonsKt.compareValues(((StoryReadStatus) right).story.getPublishAt(), ((StoryReadStatus) left).story.getPublishAt());
    }
}
