/*
 * Gives every grid position, including position 0, a span of exactly one cell.
 */
package io.velbetia.gamechanger.v2.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanSizeLookupTwo extends GridLayoutManager.SpanSizeLookup {

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 1;
        }
    }

}
