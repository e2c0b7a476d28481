/*
 * Shows ImageData items as rows of an image and a caption, and reports taps to a listener given at
 * construction. The list passed in is kept as is, not copied, so getItemCount and binding read it
 * as it stands at each call. Images load through Glide into each holder's image view.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.ImageData;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private static final String TAG = "GalleryAdapter";
    private Context mContext;
    private List<ImageData> mData;
    private LayoutInflater mInflater;
    private GalleryClickListener mCallback;

    public GalleryAdapter(Context context, List<ImageData> data, GalleryClickListener listener) {
        mContext = context;
        // Created once from the adapter's context and reused for every row.
        mInflater = LayoutInflater.from(context);
        mData = data;
        mCallback = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.v2_news_content_gallery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The position is passed along so the click callback can report the index this row had
        // when it was bound.
        viewHolder.bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatImageView image;
        AppCompatTextView description;

        ViewHolder(View view) {
            super(view);
            this.view = view;

            image = view.findViewById(R.id.news_gallery_item_image);
            description = view.findViewById(R.id.news_gallery_item_desc);
        }

        public void bind(ImageData imageData, int position) {

            Log.d(TAG, "Loading an image...: " + imageData.getLocation());
            // Glide.with(mContext) ties the request to that context's lifecycle. Loading into a
            // recycled view replaces any load still pending for it. fitCenter scales the image to
            // fit inside the view while keeping its aspect ratio.
            Glide.with(mContext)
                    .load(imageData.getLocation())
                    .fitCenter()
                    .into(image);
            // A null description clears the text a recycled view last showed.
            if (imageData.getDescription() != null) {
                description.setText(imageData.getDescription());
            } else {
                description.setText(null);
            }

            // A new listener is set on each bind, replacing the old one, so a recycled view
            // reports the item and position from its latest bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onGalleryImageClicked(imageData, position);
                }
            });
        }

    }

    /**
     * Implemented by the screen that owns the list, to react when an image is tapped.
     */
    public interface GalleryClickListener {
        public void onGalleryImageClicked(ImageData image, int position);
    }
}
