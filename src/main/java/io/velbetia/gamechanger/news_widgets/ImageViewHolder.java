/*
 * Displays a single image. The widget's "image" string is parsed into `ImageData` with Gson, and
 * Glide loads its location into the view, scaled with `fitCenter`.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    View view;
    Context mContext;
    AppCompatImageView imageView;

    public ImageViewHolder(Context context, View view) {
        super(view);
        this.view = view;
        this.mContext = context;
        imageView = view.findViewById(R.id.content_image);
    }

    public void bind(NewsContent newsContent) {

        try {
            if (newsContent.getRowData().getWidgetDataObject() != null) {
                // The "image" value is JSON text that Gson parses again; if the key is missing,
                // this throws and the view keeps any image from an earlier bind.
                String imageJson = newsContent.getRowData().getWidgetDataObject().getString("image");
                Gson gson = new Gson();
                ImageData image = gson.fromJson(imageJson, ImageData.class);
                // Gson returns null for empty input, so the image load is skipped in that case.
                if (image != null) {

                    Glide.with(mContext)
                            .load(image.getLocation())
                            .fitCenter()
                            .into(imageView);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
