/*
 * Shows a list of RowData items inside a RecyclerView, each drawn either as a carousel card or a
 * list row. Items are appended through addCarouselItem or addListItem, which record the new index
 * in a per-type position set. getItemViewType looks the position up in those sets,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item to that
 * holder's bind. Both holders load their image with Glide.
 */
package io.velbetia.gamechanger.rewards.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.rewards.page_model.RowData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Adapter for recycler in one vertical list or horizontal carousel item.
 */
public class RewardsDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = RewardsDataAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch
     * on the same values, so they must stay distinct.
     */
    private static final int TYPE_CAROUSEL = 0;

    private static final int TYPE_LIST = 1;

    private Context mContext;

    private List<RowData> mData = new ArrayList<>();

    /**
     * Positions of items per type. Items are only appended, never removed or reordered, so each
     * recorded index keeps pointing at its item and sits in exactly one set.
     */
    private TreeSet<Integer> TYPE_CAROUSEL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIST_SET = new TreeSet<>();

    public RewardsDataAdapter(Context context) {
        mContext = context;
    }

    public void addCarouselItem(final RowData item) {
        mData.add(item);
        // Size minus one is the index the item just received, so this must follow the add; the
        // third item added records 2.
        TYPE_CAROUSEL_SET.add(mData.size() - 1);
        // Each append refreshes the whole list, so filling n items in a loop triggers n full
        // refreshes.
        notifyDataSetChanged();
    }

    public void addListItem(final RowData item) {
        mData.add(item);
        TYPE_LIST_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View carousel, list;

        switch (viewType) {

            case TYPE_CAROUSEL:
                carousel = inflater.inflate(R.layout.rewards_page_carousel_item, viewGroup, false);
                holder = new CarouselItemViewHolder(carousel);
                break;

            case TYPE_LIST:
                list = inflater.inflate(R.layout.rewards_page_list_item, viewGroup, false);
                holder = new ListItemViewHolder(list);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast matches because onCreateViewHolder built this holder class for the same view
        // type.
        switch (holder.getItemViewType()) {

            case TYPE_CAROUSEL:
                CarouselItemViewHolder carouselItemViewHolder = (CarouselItemViewHolder) holder;
                carouselItemViewHolder.bind(mData.get(position));
                break;

            case TYPE_LIST:
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
                listItemViewHolder.bind(mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_CAROUSEL_SET.contains(position)) {
            return TYPE_CAROUSEL;
        } else if (TYPE_LIST_SET.contains(position)) {
            return TYPE_LIST;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CarouselItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        AppCompatImageView image;
        AppCompatImageView gradient;

        public CarouselItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every later bind.
            title = itemView.findViewById(R.id.carousel_item_title);
            image = itemView.findViewById(R.id.carousel_item_image);
            gradient = itemView.findViewById(R.id.carousel_item_gradient);

        }

        public void bind(final RowData data){
            // Set title
            if (data.getBody() != null) {
                // Set only when the body is non-null; otherwise the view keeps whatever text it
                // already had.
                title.setText(data.getBody());
            }
            // Set image
            if (data.getImageKey() != null) {
                // The URL is the handler base followed directly by the image key; fitCenter scales
                // the image to fit inside the view without cropping.
                Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + data.getImageKey()).fitCenter().into(image);
            }
            // Show gradient overlay?
            boolean showGradient = mContext.getResources().getBoolean(R.bool.show_rewards_carousel_item_gradient);
            // The same boolean resource decides for every card; GONE also removes the overlay from
            // layout.
            if (showGradient) {
                gradient.setVisibility(View.VISIBLE);
            } else {
                gradient.setVisibility(View.GONE);
            }
        }
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        AppCompatImageView image;

        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.rewards_list_item_title);
            image = itemView.findViewById(R.id.rewards_list_item_image);

        }

        /**
         * Unlike the carousel card, the list row parses its body as HTML in compact mode, so
         * markup in the text is rendered rather than shown.
         */
        public void bind(final RowData data){
            // Set title
            if (data.getBody() != null) {
                // TODO: Make strings from json document into html by default?
                title.setText(Html.fromHtml(data.getBody(), Html.FROM_HTML_MODE_COMPACT));
            }
            // Set image
            if (data.getImageKey() != null) {
                Glide.with(mContext).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + data.getImageKey()).fitCenter().into(image);
            }
        }
    }
}
