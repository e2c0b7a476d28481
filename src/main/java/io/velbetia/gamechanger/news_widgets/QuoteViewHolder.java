/*
 * Shows a quote by copying the widget's "fullName" and "text" values into two text views.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;

public class QuoteViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "QuoteViewHolder";
    View view;
    Context mContext;
    AppCompatTextView quoteText;
    AppCompatTextView quoteName;

    public QuoteViewHolder(Context context, View view) {
        super(view);
        this.view = view;
        this.mContext = context;

        quoteText = this.view.findViewById(R.id.quote_text);
        quoteName = this.view.findViewById(R.id.quote_name);
    }

    public void bind(NewsContent newsContent) {

        try {
            // "fullName" is read first, so if it is missing, the exception skips the text as well.
            // If only "text" is missing, the name is still set.
            String name = newsContent.getRowData().getWidgetDataObject().getString("fullName");
            if (name != null) {
                quoteName.setText(name);
            }
            String text = newsContent.getRowData().getWidgetDataObject().getString("text");
            if (text != null) {
                quoteText.setText(text);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
