package com.torsano.domain.usecases.card;

import com.torsano.domain.entities.card.CardModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Pinned cards come first. Cards with the same pinned state are then ordered by
 * interactionStatus.viewed, unviewed cards first.
 */
public final class PrimaryFlagThenOrderComparator implements Comparator<Object> {
    public final PrimaryFlagComparator flagComparator;

    public PrimaryFlagThenOrderComparator(PrimaryFlagComparator flagComparator) {
        this.flagComparator = flagComparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int iCompare = this.flagComparator.compare(left, right);
        if (iCompare != 0) {
            return iCompare;
        }
        // Reached only when both cards share the same pinned state.
        return ComparisonsKt.compareValues(((CardModel) left).getInteractionStatus().getViewed(), ((CardModel) right).getInteractionStatus().getViewed());
    }
}
