/*
 * Orders StoryReadStatus items by the id of their wrapped story, ascending.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemIdComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // A null story field throws NullPointerException before any comparison.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).story.getId(), ((StoryReadStatus) right).story.getId());
    }
}
