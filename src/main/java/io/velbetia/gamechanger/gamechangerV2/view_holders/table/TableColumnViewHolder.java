/*
 * Switches a table column between its form container and its points container, based on a flag
 * given when the holder is built.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.table;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;

public class TableColumnViewHolder extends RecyclerView.ViewHolder {

    Context mContext;
    View view;

    boolean showingForm;

    LinearLayout pointsContainer;
    LinearLayout formContainer;

    public TableColumnViewHolder(Context context, View itemView, boolean showingForm) {
        super(itemView);

        this.mContext = context;
        this.view = itemView;
        this.showingForm = showingForm;

        pointsContainer = itemView.findViewById(R.id.table_points_container);
        formContainer = itemView.findViewById(R.id.table_form_container);
    }

    /**
     * After each call exactly one of the two containers is visible. showingForm is assigned only
     * in the constructor, so changing modes needs a new holder rather than another bind.
     */
    public void bind() {

        if (showingForm) {
            formContainer.setVisibility(View.VISIBLE);
            pointsContainer.setVisibility(View.GONE);
        } else {
            formContainer.setVisibility(View.GONE);
            pointsContainer.setVisibility(View.VISIBLE);
        }
    }
}
