/*
 * Shows a list of titled sections whose bodies expand and collapse when tapped. The expanded flag
 * lives on each AccordionItem rather than on the view holder, so it survives view recycling. A tap
 * flips the flag and asks the adapter to rebind that row. Binding then sets the arrow icon and the
 * body visibility from the flag. Bodies are rendered from HTML, and the links in them respond to
 * taps.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.AccordionItem;
import io.velbetia.gamechanger.widgets.LinkTransformationMethod;

import java.util.List;

/**
 * Adapter to represent expandable accordion items
 */
public class AccordionAdapter extends RecyclerView.Adapter<AccordionAdapter.ViewHolder> {

    private static final String TAG = "AccordionAdapter";

    private Context mContext;
    private List<AccordionItem> mData;

    public AccordionAdapter(Context context, List<AccordionItem> accordionItems){
        mContext = context;
        mData = accordionItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_news_content_accordion_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is passed along so the click handler can refresh exactly this row.
        holder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        AppCompatTextView title;
        AppCompatTextView body;
        AppCompatImageView icon;
        LinearLayout header;
        LinearLayout bodyContainer;

        ViewHolder(View itemView){
            super(itemView);
            view = itemView;
            header = (LinearLayout) itemView.findViewById(R.id.accordion_header);
            bodyContainer = (LinearLayout) itemView.findViewById(R.id.accordion_body_container);
            title = (AppCompatTextView) itemView.findViewById(R.id.accordion_title);
            body = (AppCompatTextView) itemView.findViewById(R.id.accordion_body);
            icon = (AppCompatImageView) itemView.findViewById(R.id.accordion_icon);
        }

        public void bind(AccordionItem item, int position){
            title.setText(item.getTitle());

            String accordionContent = item.getBody();
            // A null body is shown as an empty string instead of being parsed.
            if(accordionContent != null){
                // Render the body as HTML
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
                    // one-argument form.
                    this.body.setText(Html.fromHtml(accordionContent,Html.FROM_HTML_MODE_COMPACT));
                } else {
                    this.body.setText(Html.fromHtml(accordionContent));
                }
            } else {
                this.body.setText("");
            }
            this.body.setTransformationMethod(new LinkTransformationMethod());
            // LinkMovementMethod makes link spans respond to taps; without it they would only be
            // drawn, not opened.
            this.body.setMovementMethod(LinkMovementMethod.getInstance());

            // The listener is replaced on every bind, so a recycled row never toggles the item it
            // showed before.
            view.setOnClickListener((View) -> {
                item.setExpanded(!item.isExpanded());
                // notifyItemChanged leads to onBindViewHolder running again, which redraws the
                // icon and visibility from the new flag; the position is the one captured at bind
                // time.
                notifyItemChanged(position);
            });

            boolean isExpanded = item.isExpanded();
            if(isExpanded){
                icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_keyboard_arrow_up_primary_24dp));
            }
            else{
                icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_keyboard_arrow_down_primary_24dp));
            }
            // GONE rather than INVISIBLE, so a collapsed row takes up no space.
            bodyContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
    }
}
