/*
 * Orders Story items so unread ones come before read ones.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.entities.stories.Story;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryReadComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // compareValues ranks false below true, so isRead false leads.
        return ComparisonsKt.compareValues(((Story) left).isRead(), ((Story) right).isRead());
    }
}
