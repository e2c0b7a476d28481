/*
 * Displays a growing list of reward transactions in a RecyclerView, mixing real transaction rows
 * with empty placeholder rows. addTransaction and addEmpty append to mData and record the new
 * index in one of two position sets. getItemViewType looks a position up in those sets,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only transaction
 * rows. The sets stay aligned with mData because items are only ever appended at the end, so each
 * recorded index is final when it is added.
 */
package io.velbetia.gamechanger.rewards.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.rewards.RewardsMethod;
import io.velbetia.gamechanger.rewards.club_cash.TransactionPoints;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class RewardsTransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RewardsTransactionsAdapter";

    /**
     * Backing list shared by both row kinds; placeholder slots hold null, so only positions in
     * TYPE_ROW_SET are read when binding.
     */
    private List<TransactionPoints> mData = new ArrayList<>();
    private Context mContext;

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_EMPTY = 1;
    /**
     * Indexes of transaction rows and of placeholders, e.g. addTransaction, addEmpty,
     * addTransaction gives row set {0, 2} and empty set {1}.
     */
    private TreeSet<Integer> TYPE_ROW_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();

    public RewardsTransactionsAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Inner (non-static) so bind can use the adapter's mContext for drawables and the rewards
     * provider.
     */
    public class RewardsTransactionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        AppCompatImageView icon;

        AppCompatTextView title;

        AppCompatTextView date;

        AppCompatTextView points;

        public RewardsTransactionViewHolder(View itemView) {
            super(itemView);

            this.container = itemView.findViewById(R.id.rewards_transaction_item_container);
            this.icon = itemView.findViewById(R.id.rewards_transaction_item_icon);
            this.title = itemView.findViewById(R.id.rewards_transaction_item_title);
            this.date = itemView.findViewById(R.id.rewards_transaction_item_date);
            this.points = itemView.findViewById(R.id.rewards_transaction_item_points);
        }

        /**
         * Sets the icon from the source system name, the title, the formatted purchase date and
         * the points text, then highlights the row when club cash was spent.
         */
        public void bind(TransactionPoints transactionPoints) {
            // A switch on a String throws NullPointerException if getSourcesystemname returns
            // null, so that value must be set; any name other than the one case gets the bag icon.
            switch (transactionPoints.getSourcesystemname()){
                case "TopTix":
                    icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_ticket));
                    break;
                default:
                    icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bag));
                    break;
            }

            title.setText(transactionPoints.getProductname());
            date.setText(DateUtil.formatRewardsDate(transactionPoints.getPurchasedate()));
            // The provider is fetched from RewardsManager on every bind, so the points text
            // follows whichever provider it returns at that moment.
            RewardsMethod rewardsProvider = RewardsManager.Companion.getInstance(mContext).getRewardsProvider();
            Double paidByClubCash = transactionPoints.getPaidbyclubcash();
            paidByClubCash.doubleValue();
            this.points.setText(rewardsProvider.getDisplayPoints(paidByClubCash));

            // Auto-unboxes the paid amount: 12.5 gets the highlighted background, 0 gets none. The
            // else branch clears the background explicitly because holders are recycled; without
            // it a reused view would keep an earlier row's highlight.
            if(transactionPoints.getPaidbyclubcash() > 0){
                container.setBackgroundResource(R.drawable.background_rewards_transaction);
            } else {
                container.setBackground(null);
            }
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Appends at the end and records the new index, e.g. with three items already present the
     * transaction lands at index 3; notifyDataSetChanged then rebinds every visible row.
     */
    public void addTransaction(TransactionPoints transactionPoints){
        this.mData.add(transactionPoints);
        TYPE_ROW_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Appends a null placeholder whose index is marked as an empty row, so bind is never called
     * with it.
     */
    public void addEmpty(){
        this.mData.add(null);
        TYPE_EMPTY_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Inflates against the parent for layout params but with attachToRoot false, because
     * RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch(viewType){
            case TYPE_ROW:
                itemView = inflater.inflate(R.layout.rewards_transaction_item, viewGroup, false);
                return new RewardsTransactionViewHolder(itemView);
            case TYPE_EMPTY:
                itemView = inflater.inflate(R.layout.rewards_transaction_empty, viewGroup, false);
                return new EmptyViewHolder(itemView);
        }

        return null;
    }

    /**
     * Dispatches on the holder's own view type; placeholder holders need no data, so only
     * transaction rows are bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()){
            case TYPE_ROW:
                ((RewardsTransactionViewHolder) viewHolder).bind(mData.get(position));
                break;
            case TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
                break;
        }
    }

    /**
     * The row set is checked first; a position in neither set gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        if(TYPE_ROW_SET.contains(position)) {
            return TYPE_ROW;
        } else if(TYPE_EMPTY_SET.contains(position)) {
            return TYPE_EMPTY;
        }

        return -1;
    }

    /**
     * The count includes placeholders, since they occupy slots in mData like transactions.
     */
    @Override
    public int getItemCount() {
        return this.mData.size();
    }
}
