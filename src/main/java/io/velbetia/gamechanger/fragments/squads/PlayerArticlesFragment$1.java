/*
 * Grid span lookup that gives every adapter position a single span, so each item fills one column,
 * and keeps a reference to PlayerArticlesFragment.
 */
package io.velbetia.gamechanger.fragments.squads;

import androidx.recyclerview.widget.GridLayoutManager;

class PlayerArticlesFragment$1 extends GridLayoutManager.SpanSizeLookup {
    final PlayerArticlesFragment fragment;

    PlayerArticlesFragment$1(PlayerArticlesFragment playerArticlesFragment) {
        this.fragment = playerArticlesFragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
