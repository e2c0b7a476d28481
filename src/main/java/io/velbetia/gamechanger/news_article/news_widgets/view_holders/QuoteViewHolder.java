/*
 * Shows a quote widget's text and the name it is attributed to, each read straight from the row's
 * widget JSON.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;

public class QuoteViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "QuoteViewHolder";
    View view;
    AppCompatTextView quoteText;
    AppCompatTextView quoteName;
    Context mContext;

    public QuoteViewHolder(Context context, View view) {
        super(view);
        this.view = view;
        mContext = context;

        quoteText = view.findViewById(R.id.quote_text);
        quoteName = this.view.findViewById(R.id.quote_name);
    }

    public void bind(NewsContent newsContent) {
        // optString yields an empty string for a missing key, which is still set as the name, and
        // the text "null" for a JSON null value, which the check below skips.
        String name = newsContent.getRowData().getWidgetDataObject().optString("fullName");
        if (name != null && !name.equals("null")) {
            quoteName.setText(name);
        }

        // Same rules as the name: JSON null is skipped, a missing key sets empty text.
        String text = newsContent.getRowData().getWidgetDataObject().optString("text");
        if (text != null && !text.equals("null")) {
            quoteText.setText(text);
        }
    }
}
