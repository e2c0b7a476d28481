/*
 * Lists social links. Each row shows the link's category as its name, an icon loaded from the
 * image handler URL plus the icon key, and the handle when one is present. Items are appended
 * through addItem, which records each index under the single item view type. A tap on a row passes
 * its SocialLink to the OnClickListener given at construction.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.SocialLink;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SocialLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SocialMenuAdapter";
    private List<SocialLink> mData = new ArrayList<>();
    private Context mContext;
    /**
     * addItem records every appended index here, so each position from 0 to size minus one reports
     * TYPE_ITEM.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private SocialLinksAdapter.OnClickListener mCallback;
    private static final int TYPE_ITEM = 0;

    public SocialLinksAdapter(Context context, SocialLinksAdapter.OnClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public void addItem(SocialLink item) {
        mData.add(item);
        // The index is the size after the add minus one, so the first link is 0;
        // notifyDataSetChanged then redraws the whole list, not just the new row.
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.social_link_item, parent, false);
                viewHolder = new SocialLinksAdapter.ItemViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(holder.getItemViewType()) {
            case TYPE_ITEM:

                SocialLinksAdapter.ItemViewHolder header = (SocialLinksAdapter.ItemViewHolder) holder;
                header.bind(mData.get(position));

                break;

            default: {
                break;
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_ITEM_SET.contains(position))
            return TYPE_ITEM;
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView name, handle;
        AppCompatImageView icon;
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            icon = itemView.findViewById(R.id.social_link_icon);
            name = itemView.findViewById(R.id.social_link_name);
            handle = itemView.findViewById(R.id.social_link_handle);
        }

        public void bind(SocialLink socialLink) {
            // Name, icon and handle are each set in both branches, so a recycled row never shows a
            // previous link's values.
            if(socialLink.getCategory() != null) {
                name.setText(socialLink.getCategory());
            } else {
                name.setText("");
            }

            if(socialLink.getIconKey() != null) {
                // The icon URL is IMAGE_HANDLER_URL with the icon key appended directly; no
                // separator is added here.
                Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + socialLink.getIconKey()).into(icon);
            } else {
                // Clearing cancels any load still pending for this view from its previous binding,
                // so a late image cannot land on a row whose link has no icon.
                Glide.with(mContext).clear(icon);
                icon.setImageDrawable(null);
            }

            if(socialLink.getHandle() != null) {
                handle.setText(socialLink.getHandle());
                handle.setVisibility(View.VISIBLE);
            } else {
                handle.setVisibility(View.GONE);
            }

            // The listener is reset on each bind so a tap reports the link now shown; mCallback
            // must be non-null or a tap throws NullPointerException.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onItemSelected(socialLink);
                }
            });
        }

    }

    public interface OnClickListener {
        void onItemSelected(SocialLink link);
    }

}
