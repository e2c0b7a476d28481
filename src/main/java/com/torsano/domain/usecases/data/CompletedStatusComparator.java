/*
 * Orders StoryReadStatus items so those not yet completed come before completed ones.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CompletedStatusComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Each side reduces to whether progress equals Completed, and false sorts ahead of true.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).progress == CompletionStatus.Completed, ((StoryReadStatus) right).progress == CompletionStatus.Completed);
    }
}
