/*
 * Orders CardModel items so pinned cards sort ahead of unpinned ones.
 */
package com.torsano.domain.usecases.card;

import com.torsano.domain.entities.card.CardModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PrimaryFlagComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Negation turns pinned into false, and compareValues puts false before true.
        return ComparisonsKt.compareValues(!((CardModel) left).isPinned(), !((CardModel) right).isPinned());
    }
}
