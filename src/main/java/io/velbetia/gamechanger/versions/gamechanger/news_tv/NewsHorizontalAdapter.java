/*
 * Binds featured news items into horizontal cards showing title, category, publish date and an
 * image, and passes card taps to a listener together with the card's image view. Each bind also
 * records the card's progress indicator in a map keyed by layout position, which other code reads
 * through the getter.
 */
package io.velbetia.gamechanger.versions.gamechanger.news_tv;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.HashMap;
import java.util.List;

public class NewsHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NewsHorizontalAdapter";
    private List<News> mData;
    private Context mContext;
    private HorizTabListener mCallback;
    /**
     * Entries are added on each bind and never removed here; a key holds the indicator of
     * whichever holder was last bound at that position.
     */
    private HashMap<Integer, LinearProgressIndicator> linearProgressIndicators = new HashMap<>();

    public NewsHorizontalAdapter(Context context, List<News> items, HorizTabListener callBack) {
        this.mContext = context;
        this.mCallback = callBack;
        this.mData = items;
    }

    public HashMap<Integer, LinearProgressIndicator> getLinearProgressIndicators() {
        return linearProgressIndicators;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.news_item_horizontal, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemView = (ItemViewHolder) viewHolder;
        // Every holder is an ItemViewHolder, since onCreateViewHolder ignores viewType.
        itemView.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView image;
        AppCompatTextView title;
        AppCompatTextView date;
        AppCompatTextView category;
        LinearProgressIndicator linearProgressIndicator;
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = itemView.findViewById(R.id.news_item_image);
            date = itemView.findViewById(R.id.news_item_date);
            category = itemView.findViewById(R.id.news_item_category);
            title = itemView.findViewById(R.id.news_item_title);
        }

        public void bind(News item) {

            title.setText(item.getPostTitle());
            // The format string resource acts as a switch: any value containing "elapsed" shows
            // relative time, and anything else shows the formatted date.
            if (mContext.getResources().getString(R.string.news_date_format).contains("elapsed")) {
                date.setText(DateUtil.getTimeElapsed(item.getPublishedDateTime()));
            } else {
                date.setText(DateUtil.formatNewsDate(item.getPublishedDateTime()));
            }
            category.setText(item.getNewsCategory());
            String imageUrl = null;
            // Without image data or a key, the URL stays null and Glide shows the placeholder
            // drawable.
            if (item.getImageData() != null && item.getImageData().getKey() != null) {
                // The URL is the handler base, then a fixed 640x360/ segment, then the image key.
                imageUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL + "640x360/" + item.getImageData().getKey();
                Log.d(TAG, imageUrl);
            }
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .placeholder(R.drawable.placeholder_gradient)
                    .into(image);
            // A new listener is set on every bind and captures this item, so a recycled card
            // reports the item it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onHorizontalItemClicked(image, item);
                }
            });

            // build-flavour check, always true in this build
            if ("sampleclub".contains("sampleclub")) {
                linearProgressIndicator = view.findViewById(R.id.linear_progress);
                linearProgressIndicators.put(getLayoutPosition(), linearProgressIndicator);
            }
        }
    }

    /**
     * Receives the tapped item together with the image view of its card.
     */
    public interface HorizTabListener {
        void onHorizontalItemClicked(View v, News item);
    }
}
