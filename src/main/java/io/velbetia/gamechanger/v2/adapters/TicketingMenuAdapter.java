/*
 * Keeps a growing list of ticketing links and shows each as a card with a category name and an
 * optional image loaded through Glide from a string-resource URL prefix. Links enter only through
 * addItem, which stores the link, records its index as an item position and refreshes the whole
 * list. getItemViewType then maps each recorded position to the single item type that
 * onCreateViewHolder inflates and onBindViewHolder binds. A tap on a card hands its link to the
 * OnClickListener given at construction.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.TicketingLink;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class TicketingMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "TicketingMenuAdapter";

    private final static int TYPE_ITEM = 0;
    private Context mContext;
    private List<Object> mData = new ArrayList<>();
    private OnClickListener mCallback;
    /**
     * Indexes of mData that hold ticketing links; addItem adds each new index, so after three
     * calls it holds 0, 1 and 2.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();

    public TicketingMenuAdapter(Context context, OnClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
    }


    /**
     * Appends at the end, so the new index is size minus one, e.g. 0 for the first link;
     * notifyDataSetChanged rebinds every row rather than only the inserted one.
     */
    public void addItem(TicketingLink item) {
        mData.add(item);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.ticketing_item, parent, false);
                return new ItemViewHolder(view);
        }
        // Reached only for a view type other than TYPE_ITEM, which getItemViewType returns just
        // for positions missing from TYPE_ITEM_SET.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                TicketingLink item = null;
                // The cast holds because only TicketingLink objects are ever added to mData.
                item = (TicketingLink) mData.get(position);
                itemViewHolder.bind(item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions not recorded by addItem get -1, a type no case in this adapter handles.
        if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatImageView image;
        AppCompatTextView name;
        RelativeLayout container;
        AppCompatImageView gradient;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            container = view.findViewById(R.id.ticket_item_container);
            image = view.findViewById(R.id.ticket_category_image);
            name = view.findViewById(R.id.ticket_category_name);
            gradient = view.findViewById(R.id.ticket_category_gradient);
        }

        public void bind(final TicketingLink category) {
            if (category.getCategory() != null) {
                name.setText(category.getCategory());
            }

            // Clearing first stops a recycled holder from showing the image of the link it was
            // bound to before.
            Glide.with(mContext).clear(image);
            // A link with an image object uses its key after the URL prefix and leaves the name
            // placement and gradient as they are.
            if (category.getImage() != null) {
                if (category.getImage().getKey() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + category.getImage().getKey())
                            .into(image);
                }
            } else if (category.getImageKey() != null && category.getImageKey().isEmpty() == false) {
                // Without an image object but with a non-empty image key, the key is loaded under
                // the 800x450 path and the name is moved from the centre to the bottom middle of
                // the card.
                Log.d(TAG, mContext.getString(R.string.image_handler_url) + "800x450/" + category.getImageKey());
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + "800x450/" + category.getImageKey()).into(image);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The gradient is shown only when the resource flag is true; otherwise its
                // visibility is not changed here.
                if (mContext.getResources().getBoolean(R.bool.ticketing_item_gradient) == true) {
                    gradient.setVisibility(View.VISIBLE);
                }
            } else {
                // No usable image: the name is centred and the gradient hidden.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                name.setLayoutParams(params);
                gradient.setVisibility(View.GONE);
            }
            // Set on every bind so a reused view reports the link it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onCategorySelected(category);
                }
            });


        }
    }


    public interface OnClickListener {
        void onCategorySelected(TicketingLink ticketingLink);
    }


}
