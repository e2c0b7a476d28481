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
    public final int compare(Object t, Object t2) {
        int iCompare = this.flagComparator.compare(t, t2);
        if (iCompare != 0) {
            return iCompare;
        }
        // Reached only when pinned state is equal. Untapped (false) sorts before tapped.
        return ComparisonsKt.compareValues(((CardModel) t).getInteractionStatus().getTapped(), ((CardModel) t2).getInteractionStatus().getTapped());
    }
}
