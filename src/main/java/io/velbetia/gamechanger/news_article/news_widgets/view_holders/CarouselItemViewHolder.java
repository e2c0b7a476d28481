/*
 * Shows one news item inside the article's horizontal carousel (title, formatted publish date and
 * a thumbnail) and opens the full article when the row is tapped. bind fills the views and
 * attaches a click listener that passes the bound News to showArticle, which starts
 * NativeNewsActivity with that item.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.utils.DateUtil;

public class CarouselItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "CarouselItemViewHolder";

    TextView title;
    TextView date;
    ImageView imageView;
    LinearLayout layout;
    Activity activity;

    public CarouselItemViewHolder(Activity activity, @NonNull View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.title);
        date = itemView.findViewById(R.id.date);
        imageView = itemView.findViewById(R.id.image);
        layout = itemView.findViewById(R.id.root_layout);
        this.activity = activity;
    }

    public void bind(News news) {

        title.setText(news.getPostTitle());
        // DateUtil turns the raw publish timestamp into the text shown under the title.
        date.setText(DateUtil.formatNewsDate(news.getPublishedDateTime()));
        Gson gson = new Gson();
        Log.d(TAG, gson.toJson(news));

        // The image URL is the image handler base with the image key appended, so a missing key
        // cannot produce a usable URL.
        if (news.getImageData() != null && news.getImageData().getKey() != null) {
            String fullUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL + news.getImageData().getKey();
            Glide.with(activity).load(fullUrl).fitCenter().into(imageView);
        } else {
            // Holders are reused, so clearing cancels any pending Glide load into this view and
            // removes the previous item's picture.
            Glide.with(activity).clear(imageView);
            imageView.setImageDrawable(null);
        }

        // The lambda captures this bind's News, so a later bind replaces the listener and a tap
        // always opens the current item.
        layout.setOnClickListener(v -> showArticle(news));
    }

    /**
     * Show article
     */
    public void showArticle(News news) {
        Intent intent = new Intent(activity, NativeNewsActivity.class);
        Bundle bun = new Bundle();
        // The article screen reads the whole item back from the "NEWS_ITEM" extra, so News must
        // stay Serializable.
        bun.putSerializable("NEWS_ITEM", news);
        intent.putExtras(bun);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Must follow startActivity to apply the slide-in-from-right transition to that launch.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

}
