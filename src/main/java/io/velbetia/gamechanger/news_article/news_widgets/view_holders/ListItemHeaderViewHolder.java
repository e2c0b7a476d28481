package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.ListItemHeader;

/**
 * Shows a list header's title and description, hiding either one when its text contains "null".
 */
public class ListItemHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "ListItemHeaderViewHolder";

    TextView title, description;

    public ListItemHeaderViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);

    }

    public void bind(ListItemHeader listItemHeader) {

        // The title must be non-null. Any occurrence of "null" hides the view, so "Fixtures null"
        // is hidden. A shown value sets its view back to VISIBLE.
        if (!listItemHeader.getListTitle().contains("null")) {
            title.setVisibility(View.VISIBLE);
            title.setText(listItemHeader.getListTitle());
        } else {
            title.setVisibility(View.GONE);
        }

        if (!listItemHeader.getListDescription().contains("null")) {
            description.setVisibility(View.VISIBLE);
            description.setText(listItemHeader.getListDescription());
        } else {
            description.setVisibility(View.GONE);
        }
    }
}
