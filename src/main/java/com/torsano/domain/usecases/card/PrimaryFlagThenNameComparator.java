package com.torsano.domain.usecases.card;

import com.torsano.domain.entities.card.CardModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Pinned cards come first through SecondaryFlagComparator. Ties are then broken by
 * interactionStatus.tapped, untapped cards first.
 */
public final class PrimaryFlagThenNameComparator implements Comparator<Object> {
    public final SecondaryFlagComparator flagComparator;

    public PrimaryFlagThenNameComparator(SecondaryFlagComparator flagComparator) {
        this.flagComparator = flagComparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int iCompare = this.flagComparator.compare(left, right);
        if (iCompare != 0) {
            return iCompare;
        }
        // Reached only when pinned state is equal. Untapped (false) sorts before tapped.
        return ComparisonsKt.compareValues(((CardModel) left).getInteractionStatus().getTapped(), ((CardModel) right).getInteractionStatus().getTapped());
    }
}
