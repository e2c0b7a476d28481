/*
 * Grid span lookup that gives every position exactly one span, so each item fills one column; it
 * holds the articles fragment it was built with.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanLookupA extends GridLayoutManager.SpanSizeLookup {

    static final int ABSOLUTE_SPAN = 1;
    final PlayerArticlesFragment fragment;

    SingleSpanLookupA(final PlayerArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return ABSOLUTE_SPAN;
    }
}
