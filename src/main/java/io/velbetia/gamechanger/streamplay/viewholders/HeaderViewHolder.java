package io.velbetia.gamechanger.streamplay.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header row over the upcoming fixtures; its layout holds all it shows.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(Context mContext, View view) {
        super(view);
    }
}
