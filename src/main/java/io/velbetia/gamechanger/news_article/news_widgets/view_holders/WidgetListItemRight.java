/*
 * Binds one widget list item to a row: a title, a description flattened from HTML by Jsoup, a
 * button that opens the item's link in a Chrome custom tab, and an image Glide loads from the
 * image-handler URL plus the item's image key. Each view's visibility is set inside its own
 * branch, visible when its field is non-null and gone when it is null, so a recycled holder always
 * gets every state set again. The bound item is kept so that openLink, the button's tap handler,
 * can read its link.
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

public class WidgetListItemRight extends RecyclerView.ViewHolder {

    ImageView listImage;
    TextView listItemTitle, listItemDescription;
    Button listItemButton;
    WidgetListItem widgetListItem;

    /**
     * Serves as both the Glide context and the context the custom tab is launched from.
     */
    Context context;

    public WidgetListItemRight(Context context, View itemView) {
        super(itemView);

        listImage = itemView.findViewById(R.id.image);
        listItemTitle = itemView.findViewById(R.id.title);
        listItemDescription = itemView.findViewById(R.id.description);
        listItemButton = itemView.findViewById(R.id.button);

        this.context = context;
    }

    /**
     * Each field sets both the text and the visibility, so the result does not depend on what the
     * holder showed before.
     */
    public void bind(WidgetListItem listItem) {
        if (listItem.getTitle() != null) {
            listItemTitle.setText(listItem.getTitle());
            listItemTitle.setVisibility(View.VISIBLE);
        } else
            listItemTitle.setVisibility(View.GONE);
        // HTML content is flattened by Jsoup: "<i>Gold</i> &amp; more" becomes "Gold & more".
        if(listItem.getContent() != null) {
            listItemDescription.setText(Jsoup.parse(listItem.getContent()).text());
            listItemDescription.setVisibility(View.VISIBLE);
        } else
            listItemDescription.setVisibility(View.GONE);
        // The button shows only when its text and its link are both present; a null in either one
        // leaves it gone.
        if(listItem.getButtonText() != null) {
            listItemButton.setText(listItem.getButtonText());
            listItemButton.setVisibility(View.VISIBLE);
        } else
            listItemButton.setVisibility(View.GONE);
        // This check runs after the text check, so a null link hides the button even though a
        // non-null text has just made it visible.
        if(listItem.getButtonLink() != null)
            listItemButton.setOnClickListener(this::openLink);
        else
            listItemButton.setVisibility(View.GONE);

        // openLink depends on this field, so it has to be set in bind before the button can be
        // tapped.
        this.widgetListItem = listItem;
        // getImage() is used with no null check, so each item bound here must have an image.
        Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + listItem.getImage().getKey()).into(listImage);
    }

    /**
     * The link is read at tap time from the item bound most recently to this holder.
     */
    public void openLink(View view) {
        ChromeTabLauncher.INSTANCE.launchChromeTab(context, Uri.parse(widgetListItem.getButtonLink()));
    }
}
