package io.velbetia.gamechanger.streamplay.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The single row shown when the feed gives nothing to list; its layout holds all it shows.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(Context mContext, View view) {
        super(view);
    }
}
