/*
 * A header row for the aggregated feed whose view-all button asks the latest-feed listener to open
 * the full news list.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestAdapter;

public class AggregatedHeaderViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "AggregatedHeader";

    View view;
    Context mContext;
    GC2_LatestAdapter.ClickListener mCallback;

    AppCompatButton viewAllButton;

    public AggregatedHeaderViewHolder(Context context, View view, GC2_LatestAdapter.ClickListener callback) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;

        viewAllButton = view.findViewById(R.id.agg_header_view_all);

        // Wired once in the constructor because the button's action does not depend on any bound
        // data.
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onNewsViewAll();
            }
        });

    }

}
