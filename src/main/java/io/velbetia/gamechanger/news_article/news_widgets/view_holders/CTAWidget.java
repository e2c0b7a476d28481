/*
 * Binds a call-to-action card in a news article from the row's widget JSON: a title, a description
 * and up to two buttons, each of which opens its own link. bind reads every field up front, shows
 * or hides each view by its value, and stores both links in fields. A tap then reaches openLink,
 * which picks a stored link by the tapped button's tag and opens it in a Chrome custom tab. A
 * missing key throws inside bind and is only logged, so the rest of that bind is skipped.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.news.NewsContent;

public class CTAWidget extends RecyclerView.ViewHolder {
    private final String TAG = getClass().getName();

    TextView title;
    TextView description;
    Button mainButton;
    Button optionalButton;
    /**
     * Set on each bind and read later by openLink, so a tap opens the link of the content most
     * recently bound.
     */
    String mainLink;
    String optionalLink;
    Context context;

    public CTAWidget(Activity activity, @NonNull View itemView) {
        super(itemView);

        context = activity;
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.subtitle);
        mainButton = itemView.findViewById(R.id.main_button);
        optionalButton = itemView.findViewById(R.id.subtitle_button);
    }

    public void bind(NewsContent content) {
        try {

            // With no widget object nothing is changed, so the views keep whatever a previous bind
            // of this reused holder left in them.
            if (content.getRowData().getWidgetDataObject() != null) {

                String titleString = content.getRowData().getWidgetDataObject().getString("title");
                String descriptionString = content.getRowData().getWidgetDataObject().getString("description");
                String mainButtonText = content.getRowData().getWidgetDataObject().getString("ctaText");
                String optionalButtonText = content.getRowData().getWidgetDataObject().getString("cta2Text");
                mainLink = content.getRowData().getWidgetDataObject().getString("ctaLink");
                optionalLink = content.getRowData().getWidgetDataObject().getString("cta2Link");

                // org.json's getString turns a JSON null into the text "null", so that text hides
                // the view instead of being shown.
                if (!titleString.equals("null")) {
                    title.setText(titleString);
                    title.setVisibility(View.VISIBLE);
                } else
                    title.setVisibility(View.GONE);


                if (!descriptionString.equals("null")) {
                    description.setText(descriptionString);
                    description.setVisibility(View.VISIBLE);
                } else
                    description.setVisibility(View.GONE);


                if (!mainButtonText.equals("null")) {
                    mainButton.setText(mainButtonText);
                    mainButton.setVisibility(View.VISIBLE);
                } else
                    mainButton.setVisibility(View.GONE);


                if (!optionalButtonText.equals("null")) {
                    optionalButton.setText(optionalButtonText);
                    optionalButton.setVisibility(View.VISIBLE);
                } else
                    optionalButton.setVisibility(View.GONE);


                // Both buttons share one handler; openLink tells them apart by their view tag.
                mainButton.setOnClickListener(this::openLink);
                optionalButton.setOnClickListener(this::openLink);

            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }


    public void openLink(View v) {
        String link;

        // Only the tag "main_link" selects the main link; any other tag falls through to the
        // optional link.
        if (v.getTag().equals("main_link")) {
            link = mainLink;
        } else {
            link = optionalLink;
        }

        // A null link means bind never got as far as storing it, so the tap does nothing.
        if (link != null)
            ChromeTabLauncher.INSTANCE.launchChromeTab(context, Uri.parse(link));

    }
}
