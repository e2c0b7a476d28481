/*
 * Binds a list of News items into horizontally scrolled cards. Each card is built from the
 * news_item_horizontal layout, and ItemViewHolder.bind fills it with the title, formatted date,
 * category and an image loaded through Glide. The list is held as given to the constructor. A tap
 * on a card hands the card's image view and its News item to the HorizTabListener supplied at
 * construction.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.List;

public class NewsHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NewsHorizontalAdapter";
    /**
     * Kept as the constructor received it; a null list shows zero items through getItemCount.
     */
    private List<News> mData;
    private Context mContext;
    private HorizTabListener mCallback;

    public NewsHorizontalAdapter(Context mContext, List<News> mData, HorizTabListener listener) {
        this.mContext = mContext;
        this.mCallback = listener;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.news_item_horizontal, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This adapter has a single view type, so every holder comes from onCreateViewHolder as an
        // ItemViewHolder and the cast holds.
        NewsHorizontalAdapter.ItemViewHolder itemHolder = (NewsHorizontalAdapter.ItemViewHolder) holder;
        itemHolder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView image;
        AppCompatTextView date, category, title;
        View view;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.news_item_image);
            date = view.findViewById(R.id.news_item_date);
            category = view.findViewById(R.id.news_item_category);
            title = view.findViewById(R.id.news_item_title);
        }

        public void bind(News item) {

            title.setText(item.getPostTitle());
            date.setText(DateUtil.formatNewsDate(item.getPublishedDateTime()));
            category.setText(item.getPostCategoryName());
            // Stays null when the item has no image data or no location; Glide then has no model
            // to load and shows the placeholder gradient instead.
            String src = null;

            if(item.getImageData() != null && item.getImageData().getLocation() != null ) {
                src = item.getImageData().getLocation();
                Log.d(TAG,src);
            }

            Glide.with(mContext).load(src).fitCenter().placeholder(R.drawable.placeholder_gradient).into(image);

            // The listener is replaced on each bind so a recycled card reports the item it now
            // shows; mCallback must be non-null or a tap throws NullPointerException.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onHorizontalItemClicked(image, item);
                }
            });

        }
    }

    public interface HorizTabListener {
        void onHorizontalItemClicked(View imageView, News news);
    }
}
