package io.velbetia.gamechanger.fragments.squads;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every position takes one span, so each item fills a single grid column.
 */
class PlayerVidsFragment$3 extends GridLayoutManager.SpanSizeLookup {
    final PlayerVidsFragment this$0;

    PlayerVidsFragment$3(PlayerVidsFragment playervidsfragment) {
        super();
        this$0 = playervidsfragment;
    }

    @Override
    public int getSpanSize(int i) {
        return  1;
    }
}
