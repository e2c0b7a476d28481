/*
 * Orders StoryReadStatus items by story id, ascending.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemUidComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Same comparison as StoryItemIdComparator, and a null id comes first under compareValues.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).story.getId(), ((StoryReadStatus) right).story.getId());
    }
}
