/*
 * Fills the large news card in the latest feed with a title, formatted publish date, category, and
 * a hero image, then sends taps on the card to the feed callback along with the image view.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestAdapter;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

public class NewsHeroViewHolder extends RecyclerView.ViewHolder {

    View                                view;
    Context                             mContext;
    GC2_LatestAdapter.ClickListener mCallback;

    AppCompatImageView      image;
    AppCompatTextView       breakingTag, date, category, title;

    public NewsHeroViewHolder(Context context, View itemView, GC2_LatestAdapter.ClickListener callback) {
        super(itemView);
        mContext = context;
        mCallback = callback;
        view = itemView;
        image = itemView.findViewById(R.id.news_hero_image);
        date = itemView.findViewById(R.id.news_hero_date);
        category = itemView.findViewById(R.id.news_hero_category);
        title = itemView.findViewById(R.id.news_hero_title);
        breakingTag = itemView.findViewById(R.id.news_hero_breaking);
    }

    public void bind(News newsItem){
        if(newsItem != null) {

            title.setText(newsItem.getPostTitle());

            date.setText(DateUtil.formatNewsDateV2(newsItem.getPublishedDateTime()));

            String cat = newsItem.getPostCategoryName();
            category.setText(cat);

            // The image variant is chosen by the is_tablet resource flag. It is loaded only when
            // both the variant and its key are non-null, so otherwise the image view keeps its
            // previous content.
            boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
            if(newsItem.getImageByScreenSize(isTablet) != null && newsItem.getImageByScreenSize(isTablet).getKey() != null){
                Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + newsItem.getImageByScreenSize(isTablet).getKey())
                    .centerCrop()
                    .into(image);
            }


            // The image view is passed along with the item on tap, and the listener is reset on
            // every bind so it reports the news item bound last.
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mCallback.onNewsItemClicked(image, newsItem);
                }
            });
        }
    }



}
