/*
 * Builds a rewards page as a stack of sections: content rows from RewardsPageDatum and a
 * transaction-history block from ClubCashTransactions, kept in one Object list with each index
 * recorded in a per-type position set. Each row binds a nested RewardsDataAdapter, laid out
 * horizontally for carousels or vertically for lists, while the transactions block binds a nested
 * RewardsTransactionsAdapter showing up to three entries or a placeholder. Button clicks go to the
 * RewardsPageListener given at construction.
 */
package io.velbetia.gamechanger.rewards.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.rewards.club_cash.ClubCashTransactions;
import io.velbetia.gamechanger.rewards.page_model.RewardsPageDatum;
import io.velbetia.gamechanger.rewards.page_model.RowData;
import io.velbetia.gamechanger.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class RewardsPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = RewardsPageAdapter.class.getSimpleName();

    private static final int TYPE_ROW = 0;
    private static final int TYPE_TRANSACTIONS = 1;

    private Context mContext;
    /**
     * May be null; every click handler checks it before calling.
     */
    private RewardsPageListener mCallback;

    /**
     * Holds both section types; the element at an index is the class implied by the set that index
     * was recorded in, which the casts in onBindViewHolder depend on.
     */
    private List<Object> mData = new ArrayList<>();

    private TreeSet<Integer> TYPE_ROW_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TRANSACTIONS_SET = new TreeSet<>();

    /**
     * Receives the transactions block's button press and a content row's more-link URL.
     */
    public interface RewardsPageListener {
        void viewAllTransactions();
        void openMoreUrl(String url);
    }

    public RewardsPageAdapter(Context context, RewardsPageListener callback) {
        mContext = context;
        mCallback = callback;
    }

    public void addRow(final RewardsPageDatum item) {
        mData.add(item);
        TYPE_ROW_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addTransactionsList(final ClubCashTransactions item) {
        mData.add(item);
        TYPE_TRANSACTIONS_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View rowView, transactionsView;

        switch (viewType) {

            case TYPE_ROW:
                rowView = inflater.inflate(R.layout.rewards_page_row, viewGroup, false);
                holder = new RewardsRowViewHolder(rowView);
                break;

            case TYPE_TRANSACTIONS:
                // Reuses the content row layout; the transactions holder never looks up the row
                // container, so its background is never restyled.
                transactionsView = inflater.inflate(R.layout.rewards_page_row, viewGroup, false);
                holder = new RewardsTransactionsViewHolder(transactionsView);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            case TYPE_ROW:
                RewardsRowViewHolder rewardsRowViewHolder = (RewardsRowViewHolder) holder;
                rewardsRowViewHolder.bind((RewardsPageDatum) mData.get(position));
                break;

            case TYPE_TRANSACTIONS:
                RewardsTransactionsViewHolder rewardsTransactionsViewHolder = (RewardsTransactionsViewHolder) holder;
                rewardsTransactionsViewHolder.bind((ClubCashTransactions) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_ROW_SET.contains(position)) {
            return TYPE_ROW;
        } else if (TYPE_TRANSACTIONS_SET.contains(position)) {
            return TYPE_TRANSACTIONS;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class RewardsRowViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        AppCompatTextView title;
        RecyclerView recycler;
        AppCompatButton viewAll;

        public RewardsRowViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rewards_row_container);
            title = itemView.findViewById(R.id.rewards_row_title);
            recycler = itemView.findViewById(R.id.rewards_row_recycler);
            viewAll = itemView.findViewById(R.id.rewards_row_view_all);

        }

        public void bind(final RewardsPageDatum data) {
            // Set style
            if (data.getRowStyle().equals("dark")) {
                // A row style of dark tints the container with the primary colour passed with
                // alpha 0.2 to ColorUtil; any other value sets it transparent, which matters
                // because holders are recycled between rows. The style must be non-null, as equals
                // is called on it.
                int color = ContextCompat.getColor(mContext, R.color.colorPrimary);
                float alpha = 0.2f;
                container.setBackgroundColor(ColorUtil.getColorWithAlpha(color, alpha));
            } else {
                container.setBackgroundColor(Color.TRANSPARENT);
            }
            // Set title
            title.setText(data.getRowTitle());
            // Set view all text and url
            if (data.getRowMoreText() != null && !data.getRowMoreURL().isEmpty()) {
                // Shown only when the more text is non-null and the URL is non-empty; the URL is
                // read only when the text is set, and must then be non-null.
                viewAll.setVisibility(View.VISIBLE);
                viewAll.setText(data.getRowMoreText());
                viewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) mCallback.openMoreUrl(data.getRowMoreURL());
                    }
                });
            } else {
                // Hiding it explicitly stops a recycled holder from keeping a previous row's
                // button.
                viewAll.setVisibility(View.GONE);
            }
            // TODO: LINKED LAYOUT TO ANIMATE CHANGE LATER

            RewardsDataAdapter adapter = new RewardsDataAdapter(mContext);

            // Clears the fling listener left by the previous bind's snap helper; attaching a
            // SnapHelper to a RecyclerView that already has one throws IllegalStateException.
            recycler.setOnFlingListener(null);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            // A fresh inner adapter per bind; it is attached before filling, so each add notifies
            // it directly.
            recycler.setAdapter(adapter);

            // Without data or a type the row keeps an empty inner adapter and whatever layout
            // manager it had.
            if (data.getRowData() == null || data.getRowType() == null) {
                return;
            }
            // Only the exact values carousel and list fill the inner adapter; any other type
            // leaves it empty. Carousel scrolls horizontally, list vertically.
            if (data.getRowType().equals("carousel")) {
                recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                for (RowData item : data.getRowData()) {
                    adapter.addCarouselItem(item);
                }
            } else if (data.getRowType().equals("list")) {
                recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                for (RowData item : data.getRowData()) {
                    adapter.addListItem(item);
                }
            }
        }
    }

    public class RewardsTransactionsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cap on how many transactions the block lists; the button instead calls
         * viewAllTransactions.
         */
        int maxDisplayed = 3;
        AppCompatTextView title;
        RecyclerView recycler;
        AppCompatButton viewAll;

        public RewardsTransactionsViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.rewards_row_title);
            recycler = itemView.findViewById(R.id.rewards_row_recycler);
            viewAll = itemView.findViewById(R.id.rewards_row_view_all);

        }

        public void bind(final ClubCashTransactions transactions) {
            // Title and button text are fixed string resources, unlike content rows which take
            // theirs from the data.
            title.setText(mContext.getString(R.string.transaction_history));
            viewAll.setText(mContext.getString(R.string.all_transactions));

            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) mCallback.viewAllTransactions();
                }
            });

            // TODO: MAYBE THE SNAPPY FEATURE COULD BE PART OF A CUSTOM METHOD ON THE RECYCLER VIEW

            RewardsTransactionsAdapter adapter = new RewardsTransactionsAdapter(mContext);

            // Same fling-listener reset as in content rows, needed before attaching the snap
            // helper again on rebind.
            recycler.setOnFlingListener(null);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));

            // A null block, null list or empty list shows one placeholder via addEmpty instead.
            if (transactions != null && transactions.getPointsList() != null && transactions.getPointsList().size() > 0) {
                // Stops at the smaller of the cap and the list size: five transactions add indices
                // 0 to 2, two transactions add 0 and 1.
                for (int i = 0; i < maxDisplayed && i < transactions.getPointsList().size(); i++) {
                    adapter.addTransaction(transactions.getPointsList().get(i));
                }
            } else {
                adapter.addEmpty();
            }
        }
    }


}
