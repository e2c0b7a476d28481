/*
 * Grid span lookup returning one span for any position, so items never stretch across columns; it
 * stores the articles fragment passed in.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanLookupB extends GridLayoutManager.SpanSizeLookup {

    static final int ABSOLUTE_SPAN = 1;
    final PlayerArticlesFragment fragment;

    SingleSpanLookupB(final PlayerArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return ABSOLUTE_SPAN;
    }
}
