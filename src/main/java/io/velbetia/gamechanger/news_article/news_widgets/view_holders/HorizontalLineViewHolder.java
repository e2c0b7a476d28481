package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;

/**
 * Draws a divider, with a crest between two lines or a single line alone, depending on the
 * widget's "style".
 */
public class HorizontalLineViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "HorizontalLineViewHolde";

    private View view;
    private Context mContext;

    private AppCompatImageView imageView;
    private View lineLeft, lineRight;

    private static final String BASIC = "Basic";
    private static final String COLOUR = "Colour";
    private static final String GREY_SCALE = "Greyscale";

    public HorizontalLineViewHolder(Context context, View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        imageView = view.findViewById(R.id.line_crest);
        lineLeft = view.findViewById(R.id.line_left);
        lineRight  = view.findViewById(R.id.line_right);
    }

    public void bind(final NewsContent newsContent) {

        try {
            if (newsContent.getRowData().getWidgetDataObject() == null)
                return;

            String newsStyle = newsContent.getRowData().getWidgetDataObject().getString("style");

            if (newsStyle == null)
                return;

            // Matching is case-sensitive against "Basic", "Colour" and "Greyscale", and any other
            // value changes nothing. Colour and Greyscale swap the drawable and set the crest and
            // the right line visible again.
            switch (newsStyle) {
                case COLOUR:
                    // Colour style. Show the colour crest. Lines on both sides.
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.club_crest_vector));
                    imageView.setVisibility(View.VISIBLE);
                    lineRight.setVisibility(View.VISIBLE);
                    break;
                case GREY_SCALE:
                    // Greyscale style. Show the grey version crest. Lines on both sides.
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_crest_mono));
                    imageView.setVisibility(View.VISIBLE);
                    lineRight.setVisibility(View.VISIBLE);
                    break;
                case BASIC:
                    // Basic style. Hide crest. Only show a single line
                    imageView.setVisibility(View.GONE);
                    lineRight.setVisibility(View.GONE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
