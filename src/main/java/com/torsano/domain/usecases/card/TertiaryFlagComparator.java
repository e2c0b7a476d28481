/*
 * Compares CardModel items by pinned state, with pinned cards first.
 */
package com.torsano.domain.usecases.card;

import com.torsano.domain.entities.card.CardModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TertiaryFlagComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Equal pinned state yields 0, and any non-CardModel argument throws ClassCastException.
        return ComparisonsKt.compareValues(!((CardModel) left).isPinned(), !((CardModel) right).isPinned());
    }
}
