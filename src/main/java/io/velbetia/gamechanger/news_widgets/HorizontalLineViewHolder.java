/*
 * Draws a divider line styled by the widget's "style" string. "Basic" hides the crest and the
 * right-hand line. "Colour" and "Greyscale" show both, with a coloured or greyscale crest
 * drawable. Any other value changes nothing, so a recycled holder keeps the previous row's look.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;

public class HorizontalLineViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "HorizontalLineViewHolde";
    private static final String BASIC = "Basic";
    private static final String COLOUR = "Colour";
    private static final String GREY_SCALE = "Greyscale";
    private View view;
    private Context mContext;
    private AppCompatImageView imageView;
    private View lineLeft;
    private View lineRight;

    public HorizontalLineViewHolder(Context context, View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        imageView = view.findViewById(R.id.line_crest);
        lineLeft = view.findViewById(R.id.line_left);
        lineRight = view.findViewById(R.id.line_right);
    }

    public void bind(NewsContent newsContent) {

        try {
            if (newsContent.getRowData().getWidgetDataObject() != null) {
                // A missing "style" key throws into the catch, and the views stay as they were.
                String style = newsContent.getRowData().getWidgetDataObject().getString("style");
                if (style != null) {

                    // The string switch matches by `equals` and is case-sensitive, so "basic"
                    // falls through with no change.
                    switch (style) {
                        case BASIC:
                            // Only the crest and the right line are hidden; the left line stays as
                            // a plain rule.
                            imageView.setVisibility(View.GONE);
                            lineRight.setVisibility(View.GONE);
                            break;
                        case COLOUR:
                            imageView.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);
                            // Visibility is reset to `VISIBLE` here because an earlier "Basic"
                            // bind of this holder may have hidden these views.
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.club_crest_vector));
                            break;
                        case GREY_SCALE:
                            imageView.setVisibility(View.VISIBLE);
                            lineRight.setVisibility(View.VISIBLE);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.crest_greyscale));
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
