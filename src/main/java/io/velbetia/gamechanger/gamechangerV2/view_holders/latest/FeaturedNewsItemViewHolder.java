/*
 * Binds one featured news card: title, formatted publish date, an image chosen for the device
 * class, and a video badge. A tap on the card reports the image view and the item to the
 * featured-adapter listener.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestFeaturedAdapter;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

public class FeaturedNewsItemViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private Context mContext;
    private GC2_LatestFeaturedAdapter.ClickListener mCallback;

    private AppCompatImageView image;
    private AppCompatImageView videoIcon;
    private AppCompatTextView date;
    private AppCompatTextView title;

    public FeaturedNewsItemViewHolder(Context context, View view, GC2_LatestFeaturedAdapter.ClickListener callback) {
        super(view);
        mContext = context;
        mCallback = callback;
        this.view = view;

        image = view.findViewById(R.id.featured_news_item_image);
        videoIcon = view.findViewById(R.id.featured_news_item_video_icon);

        date = view.findViewById(R.id.featured_news_item_date);
        title = view.findViewById(R.id.featured_news_item_title);

    }

    public void bind(News newsItem) {
        if(newsItem != null) {

            title.setText(newsItem.getPostTitle());
            date.setText(DateUtil.formatNewsDateV2(newsItem.getPublishedDateTime()));

            // The is_tablet resource flag picks which image variant getImageByScreenSize returns.
            boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
            // The holder is recycled, so any pending load and the previous drawable are cleared
            // first. Otherwise an item without an image could show the last card's picture, or a
            // late load could land on this card.
            Glide.with(mContext).clear(image);
            image.setImageDrawable(null);
            // The load happens only when both the image and its location are non-null, but the URL
            // is built from the key: the image-handler base plus a fixed 321x495/ size segment
            // plus the key.
            if(newsItem.getImageByScreenSize(isTablet) != null) {
                if(newsItem.getImageByScreenSize(isTablet).getLocation() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url)
                                    + "321x495/"
                                    + newsItem.getImageByScreenSize(isTablet).getKey())
                            .fitCenter()
                            .into(image);
                }
            }

            // Show video icon?
            if(newsItem.getPostIcon() != null) {
                // Only the exact value video shows the badge. Any other value or null hides it,
                // and it is set explicitly each time because a recycled card may still have it
                // visible.
                if(newsItem.getPostIcon().equals("video")) {
                    videoIcon.setVisibility(View.VISIBLE);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // The listener is reset on every bind so the click captures this item, not the one the
            // recycled view last held.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onFeaturedItemClicked(image, newsItem);
                }
            });


        }
    }

}
