/*
 * Lists RoverExperience items in a RecyclerView. Each row shows a title, a formatted date, a fixed
 * category label and an optional image. One constructor starts with an empty list that addItem
 * appends to, and it chooses between a compact and a full-width row layout. The other wraps a list
 * supplied by the caller and uses the compact layout. Taps on a row pass its item to the
 * ClickListener.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.RoverExperience;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RoverExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = RoverExperienceAdapter.class.getSimpleName();

    private List<RoverExperience> mData;
    private Context mContext;
    private ClickListener mCallback;
    /**
     * Picks the row layout in onCreateViewHolder. Nothing changes it after construction, so one
     * adapter uses a single layout throughout.
     */
    private boolean fullWidth = false;

    public interface ClickListener {
        void onRoverItemClicked(RoverExperience item);
    }

    public RoverExperienceAdapter(Context context, ClickListener callback, boolean fullWidth) {
        mContext = context;
        mCallback = callback;
        mData = new ArrayList<>();
        this.fullWidth = fullWidth;
    }

    public RoverExperienceAdapter(Context context, List<RoverExperience> data, ClickListener callback) {
        mContext = context;
        mCallback = callback;
        // Uses the caller's list directly and leaves fullWidth false, so rows use the compact
        // layout.
        mData = data;
    }

    public void addItem(RoverExperience item){
        // Appends to whichever list the adapter holds, which is the caller's own list when the
        // second constructor was used.
        mData.add(item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // The compact layout is always inflated first and then replaced when fullWidth is set. A
        // full-width adapter therefore inflates two views per holder and uses only the second.
        View view = mInflater.inflate(R.layout.v2_rover_experience_item, parent, false);
        if (fullWidth) {
            view = mInflater.inflate(R.layout.v2_rover_experience_item_full, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Covers the second constructor being handed a null list; in that case the adapter reports
        // no rows.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView date, category, title;
        AppCompatImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = (AppCompatImageView) itemView.findViewById(R.id.rover_item_image);
            date = (AppCompatTextView) itemView.findViewById(R.id.rover_item_date);
            category = (AppCompatTextView) itemView.findViewById(R.id.rover_item_category);
            title = (AppCompatTextView) itemView.findViewById(R.id.rover_item_title);
        }

        public void bind(final RoverExperience rover) {
            title.setText(rover.getTitle());
            date.setText(DateUtil.formatNewsDate(rover.getAddedUTCDateTime()));
            // Every row gets the same category label from resources, whatever the item.
            category.setText(mContext.getString(R.string.title_rover_experiences));

            // The image is loaded only when both image data and its location exist. A gradient
            // placeholder shows until the load completes.
            if (rover.getImageData() != null && rover.getImageData().getLocation() != null) {
                String url = rover.getImageData().getLocation();
                Log.d(TAG, url);
                Glide.with(mContext).load(url).fitCenter()
                        .placeholder(R.drawable.placeholder_gradient)
                        .into(image);
            } else {
                // Cancels any pending Glide load for this reused view and empties it, so an image
                // from an earlier bound item does not stay visible.
                Glide.with(mContext).clear(image);
                image.setImageDrawable(null);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onRoverItemClicked(rover);
                }
            });
        }
    }
}
