/*
 * Binds a promo card from a widget's JSON: title, button text, description, an image loaded by
 * media key through Glide, and a button that reports a Videos2Link to the list callback. Only the
 * title is required, and the other fields fall back to empty text.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.databinding.Videos2LatestPromoBinding;
import io.velbetia.gamechanger.models.news.WidgetContent;
import io.velbetia.gamechanger.videos2.models.Videos2Link;
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter;

import org.json.JSONException;

public class LatestPromoViewHolder extends RecyclerView.ViewHolder {

    Videos2LatestPromoBinding binding;
    Context context;
    Videos2LatestAdapter.ClickListener callback;

    public LatestPromoViewHolder(@NonNull Videos2LatestPromoBinding binding, Context context, Videos2LatestAdapter.ClickListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.callback = callback;
    }

    public void bind(WidgetContent content) {
        // Clearing the listener first keeps a recycled holder from keeping a previous promo's link
        // when this one has none.
        binding.promoButton.setOnClickListener(null);
        try {
            // getString throws JSONException when the title is missing, so nothing else is updated
            // and the views keep their earlier values.
            String title = content.getRowData().getWidgetDataObject().getString("title");
            binding.promoTitle.setText(title);

            // optString returns an empty string for a missing key, so absent fields show empty
            // text.
            String buttonText = content.getRowData().getWidgetDataObject().optString("buttonText");
            binding.promoButtonText.setText(buttonText);

            String subtitle = content.getRowData().getWidgetDataObject().optString("description");
            binding.promoSub.setText(subtitle);

            // An empty key still loads the bare image handler base URL.
            String imageCode = content.getRowData().getWidgetDataObject().optString("mediaLibraryKey");
            Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + imageCode).fitCenter().into(binding.promoImage);

            String linkUrl = content.getRowData().getWidgetDataObject().optString("buttonLink");
            Videos2Link link = new Videos2Link(title, linkUrl);
            // The listener is set only for a non-empty link.
            if (!linkUrl.isEmpty()) {
                binding.promoButton.setOnClickListener((b) -> {
                    callback.onLinkClicked(link);
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
