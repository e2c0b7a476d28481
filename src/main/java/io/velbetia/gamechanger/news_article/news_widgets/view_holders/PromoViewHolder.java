/*
 * Binds a promotional card in a news article. The row's widget JSON is turned into a NewsPromo
 * with Gson, then title, button text, description and image are applied field by field when
 * present, and the button forwards a tap with the whole promo to the article's ClickListener only
 * when a link exists.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;

public class PromoViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "PromoViewHolder";
    View view;
    AppCompatImageView imageView;
    AppCompatTextView title;
    AppCompatTextView sub;
    AppCompatButton button;
    Context mContext;
    NewsContentAdapter.ClickListener mCallback;

    public PromoViewHolder(Context context, View view, NewsContentAdapter.ClickListener listener) {
        super(view);
        this.view = view;
        mContext = context;
        mCallback = listener;

        imageView = view.findViewById(R.id.promo_image);
        title = view.findViewById(R.id.promo_title);
        sub = view.findViewById(R.id.promo_sub);
        button = view.findViewById(R.id.promo_button);
    }

    public void bind(NewsContent newsContent) {
        Gson gson = new Gson();
        // The JSONObject is turned into text and parsed again by Gson, so the field mapping
        // follows NewsPromo.
        NewsPromo newsPromo = gson.fromJson(newsContent.getRowData().getWidgetDataObject().toString(), NewsPromo.class);

        // A null field skips its setter, so the view keeps whatever text it already had.
        if (newsPromo.getTitle() != null) {
            title.setText(newsPromo.getTitle());
        }
        if (newsPromo.getButtonText() != null) {
            button.setText(newsPromo.getButtonText());
        }

        if (newsPromo.getButtonLink() != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onLinkClicked(newsPromo);
                }
            });
        } else {
            // Holders are recycled, so clearing the listener stops a link-less promo from firing
            // the link bound for an earlier row.
            button.setOnClickListener(null);
        }

        if (newsPromo.getDescription() != null) {
            sub.setText(newsPromo.getDescription());
        }

        // The image URL is the image handler base with the image's key appended.
        if (newsPromo.getImage() != null) {
            Glide
                    .with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + newsPromo.getImage().getKey())
                    .fitCenter()
                    .into(imageView)
            ;
        }
    }
}
