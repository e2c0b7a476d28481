/*
 * Lists ticket cards in a RecyclerView. addTicket appends a ticket and records its index in
 * TYPE_TICKET_SET. getItemViewType uses that set to report TYPE_TICKET, which tells
 * onCreateViewHolder and onBindViewHolder to use TicketListCardViewHolder. Cards bound past the
 * first visibleItemCount positions play a scale-up animation, but only while scrolling further
 * than before.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo;
import io.velbetia.gamechanger.ticketing.fortress.ui.view_holders.TicketListCardViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class FortressMyTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FortressMyTicketsAdapte";
    public static final int TYPE_TICKET = 0;
    private List<Object> mData = new ArrayList<>();
    private Context mContext;
    private ClickListener mCallback;
    /**
     * The highest position animated so far; it starts at 0.
     */
    private int lastPosition;
    private int visibleItemCount = 2;
    private Boolean darkMode;


    private TreeSet<Integer> TYPE_TICKET_SET = new TreeSet<>();

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        Log.d(TAG, "VISIBLE ITEM COUNT: " + visibleItemCount);
    }

    public interface ClickListener {
        void TicketClicked(AggregatedTicketInfo ticket);
    }

    public FortressMyTicketsAdapter(Context context, ClickListener callback, Boolean darkMode) {
        this.mContext = context;
        this.mCallback = callback;
        this.darkMode = darkMode;
    }

    public void addTicket(AggregatedTicketInfo ticket) {
        mData.add(ticket);
        // The new item's index is the list size minus one; for example, the third ticket gets
        // index 2.
        TYPE_TICKET_SET.add(mData.size() - 1);
        // Redraws the whole list on each added ticket.
        this.notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TICKET:
                View view = inflater.inflate(R.layout.ticketing_ticket_list_card, parent, false);
                // Each card gets the click callback and the dark-mode flag given to the
                // constructor.
                holder = new TicketListCardViewHolder(mContext, view, mCallback, darkMode);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();

        switch (viewType) {
            case TYPE_TICKET:
                TicketListCardViewHolder ticketHolder = (TicketListCardViewHolder) holder;
                // The position is in TYPE_TICKET_SET, so the element is an AggregatedTicketInfo.
                AggregatedTicketInfo ticketInfo = (AggregatedTicketInfo) mData.get(position);
                ticketHolder.bind(ticketInfo);
                setAnimation(holder.itemView, position);
                break;
        }


    }

    /**
     * Animates only positions above both lastPosition and visibleItemCount. With a count of 2,
     * binding position 3 animates and sets lastPosition to 3. After that, rebinding 3, or binding
     * 1 or 2, does not animate.
     */
    private void setAnimation(View view, int position) {
        if (position > lastPosition && position > this.visibleItemCount) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_up);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only positions added through addTicket get a type; all others get -1.
        if (TYPE_TICKET_SET.contains(position)) {
            return TYPE_TICKET;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }
}
