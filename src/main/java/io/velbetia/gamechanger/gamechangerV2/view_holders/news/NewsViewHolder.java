/*
 * Fills a news list row from a News item with the title, a formatted publish date, the category
 * name and a centre-cropped image, and passes taps to the adapter's listener. A boolean resource
 * decides whether the tablet or phone image is chosen, so the choice follows the device's resource
 * configuration.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.news;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_NewsAdapter;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    View view;

    Context mContext;
    GC2_NewsAdapter.ClickListener mCallback;

    AppCompatImageView image;
    AppCompatTextView date;
    AppCompatTextView category;
    AppCompatTextView title;

    public NewsViewHolder(Context context, View itemView, GC2_NewsAdapter.ClickListener callback) {
        super(itemView);

        this.mContext = context;
        this.mCallback = callback;
        this.view = itemView;

        image = itemView.findViewById(R.id.news_item_image);
        date = itemView.findViewById(R.id.news_item_date);
        category = itemView.findViewById(R.id.news_item_category);
        title = itemView.findViewById(R.id.news_item_title);
    }

    /**
     * A null item leaves the row unchanged.
     */
    public void bind(final News newsItem) {
        if (newsItem != null) {

            title.setText(newsItem.getPostTitle());
            date.setText(DateUtil.formatNewsDateV2(newsItem.getPublishedDateTime()));
            category.setText(newsItem.getPostCategoryName());

            boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);

            // An image is loaded only when both the image object and its key are non-null.
            // getImageByScreenSize is called up to three times with the same flag.
            if (newsItem.getImageByScreenSize(isTablet) != null && newsItem.getImageByScreenSize(isTablet).getKey() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + newsItem.getImageByScreenSize(isTablet).getKey())
                        .centerCrop()
                        .into(image);
            } else {
                // Clearing cancels any pending Glide request for this recycled view, so an earlier
                // item's image cannot arrive late. Removing the drawable stops the row from
                // showing a stale picture.
                Glide.with(mContext).clear(image);
                image.setImageDrawable(null);
            }

            // The listener is rebound every time, so it always forwards the item currently shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onNewsItemClicked(newsItem);
                }
            });
        }
    }
}
