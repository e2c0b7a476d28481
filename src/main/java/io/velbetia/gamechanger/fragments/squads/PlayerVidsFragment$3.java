/*
 * Grid span lookup that gives every position a span of one cell, so each item fills a single
 * column. It keeps the fragment it was built for.
 */
package io.velbetia.gamechanger.fragments.squads;

import androidx.recyclerview.widget.GridLayoutManager;

class PlayerVidsFragment$3 extends GridLayoutManager.SpanSizeLookup {
    final PlayerVidsFragment fragment;

    PlayerVidsFragment$3(PlayerVidsFragment playerVidsFragment) {
        super();
        this.fragment = playerVidsFragment;
    }

    @Override
    public int getSpanSize(int position) {
        return  1;
    }
}
