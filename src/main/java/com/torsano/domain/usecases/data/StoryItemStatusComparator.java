/*
 * Orders StoryReadStatus items by their progress value.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemStatusComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // The order is the compareTo order of progress itself, and a null progress sorts first.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).progress, ((StoryReadStatus) right).progress);
    }
}
