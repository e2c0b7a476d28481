/*
 * Binds one widget list item to a row: a title, a description reduced from HTML to plain text, a
 * button that opens the item's link in a Chrome custom tab, and an image Glide loads from the
 * image-handler URL joined with the item's image key. bind first makes the three text views
 * visible, then hides each one whose source field is null, so a recycled holder never keeps a
 * hidden state from an earlier item. bind also stores the item, and openLink, run when the button
 * is tapped, reads the link from that stored item.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.WidgetListItem;

import org.jsoup.Jsoup;

public class WidgetListItemLeft extends RecyclerView.ViewHolder {

    ImageView listImage;
    TextView listItemTitle, listItemDescription;
    Button listItemButton;
    WidgetListItem widgetListItem;

    /**
     * Used both as the Glide context and as the context the custom tab is launched from.
     */
    Context context;

    public WidgetListItemLeft(Context context, View itemView) {
        super(itemView);

        listImage = itemView.findViewById(R.id.image);
        listItemTitle = itemView.findViewById(R.id.title);
        listItemDescription = itemView.findViewById(R.id.description);
        listItemButton = itemView.findViewById(R.id.button);

        this.context = context;
    }

    public void bind(WidgetListItem listItem) {
        listItemTitle.setVisibility(View.VISIBLE);
        listItemDescription.setVisibility(View.VISIBLE);
        listItemButton.setVisibility(View.VISIBLE);
        if(listItem.getTitle() != null)
            listItemTitle.setText(listItem.getTitle());
        else
            listItemTitle.setVisibility(View.GONE);
        // Content is HTML reduced to plain text by Jsoup, so "<b>Win</b> &amp; more" shows as "Win
        // & more".
        if(listItem.getContent() != null)
            listItemDescription.setText(Jsoup.parse(listItem.getContent()).text());
        else
            listItemDescription.setVisibility(View.GONE);
        // A missing button text hides the button even when a link is present.
        if(listItem.getButtonText() != null)
            listItemButton.setText(listItem.getButtonText());
        else
            listItemButton.setVisibility(View.GONE);
        // A missing link also hides the button, so the button shows only when both its text and
        // its link are non-null.
        if(listItem.getButtonLink() != null)
            listItemButton.setOnClickListener(this::openLink);
        else
            listItemButton.setVisibility(View.GONE);

        // openLink reads the link from this field, so it must be set during bind, before any tap
        // can reach the listener.
        this.widgetListItem = listItem;
        // getImage() is dereferenced with no null check, so every item bound here needs a non-null
        // image.
        Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + listItem.getImage().getKey()).into(listImage);
    }

    /**
     * The link is looked up when the button is tapped, not when it is bound, so after a recycled
     * holder is rebound a tap opens the newest item's link.
     */
    public void openLink(View view) {
        ChromeTabLauncher.INSTANCE.launchChromeTab(context, Uri.parse(widgetListItem.getButtonLink()));
    }
}
