/*
 * Fills a promo card from the whole widget data object, which is mapped onto `NewsPromo` by Gson.
 * Each field that is present sets the title, button text, description or image. The button
 * forwards the promo to the callback only when the promo has a link.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.v2.adapters.NewsContentAdapter;

public class PromoViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "PromoViewHolder";
    View view;
    Context mContext;
    NewsContentAdapter.ClickListener mCallback;
    AppCompatImageView imageView;
    AppCompatTextView title;
    AppCompatTextView sub;
    AppCompatButton button;

    public PromoViewHolder(Context context, View view, NewsContentAdapter.ClickListener callback) {
        super(view);
        this.view = view;
        this.mContext = context;
        this.mCallback = callback;
        imageView = view.findViewById(R.id.promo_image);
        title = view.findViewById(R.id.promo_title);
        sub = view.findViewById(R.id.promo_sub);
        button = view.findViewById(R.id.promo_button);
    }

    public void bind(NewsContent newsContent) {

        Gson gson = new Gson();
        // The org.json object is turned back into text so that Gson can map all of its fields onto
        // `NewsPromo` in one step.
        final NewsPromo promo = gson.fromJson(newsContent.getRowData().getWidgetDataObject().toString(), NewsPromo.class);

        // A null field leaves whatever an earlier bind of this recycled holder set, except the
        // click listener, which is cleared below.
        if (promo.getTitle() != null) {
            title.setText(promo.getTitle());
        }

        if (promo.getButtonText() != null) {
            button.setText(promo.getButtonText());
        }

        if (promo.getButtonLink() != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onLinkClicked(promo);
                }
            });
        } else {
            // Clearing the listener stops a recycled card from opening the previous promo's link.
            button.setOnClickListener(null);
        }

        if (promo.getDescription() != null) {
            sub.setText(promo.getDescription());
        }

        if (promo.getImage() != null) {
            // Glide loads the promo image's location into the view, scaled with `fitCenter`.
            Glide.with(mContext)
                    .load(promo.getImage().getLocation())
                    .fitCenter()
                    .into(imageView);
        }

    }
}
