/*
 * Shows a horizontal, snapping image carousel. `bind` parses the "gallery" string into a list of
 * `ImageData`, sets an adapter that reports clicks back to this holder, and attaches a snap
 * helper, a horizontal layout manager and a pager indicator. It then wires the prev and next
 * arrows to a shared smooth scroller. A scroll listener shows or hides each arrow from the visible
 * item range. Image clicks are forwarded to the callback along with the list from the latest
 * successful bind.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.GalleryAdapter;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.v2.adapters.NewsContentAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class GalleryViewHolder extends RecyclerView.ViewHolder implements GalleryAdapter.GalleryClickListener {

    private static final String TAG = "GalleryViewHolder";

    View view;
    Context mContext;
    NewsContentAdapter.ClickListener mCallback;
    RecyclerView recycler;
    AppCompatImageButton prev;
    AppCompatImageButton next;
    /**
     * Set on each successful parse and read by `onGalleryImageClicked`, so clicks always report
     * the current list.
     */
    List<ImageData> gallery;

    public GalleryViewHolder(Context context, View view, NewsContentAdapter.ClickListener callback) {
        super(view);
        this.view = view;
        this.mContext = context;
        this.mCallback = callback;
        recycler = view.findViewById(R.id.gallery_recycler);
        prev = view.findViewById(R.id.gallery_prev);
        next = view.findViewById(R.id.gallery_next);
    }

    public void bind(NewsContent newsContent) {

        try {
            // A missing "gallery" key throws, and the carousel then keeps whatever an earlier bind
            // set up.
            String galleryJson = newsContent.getRowData().getWidgetDataObject().getString("gallery");
            if (galleryJson != null) {
                Gson gson = new Gson();

                // A `TypeToken` is needed because a `List<ImageData>` class literal cannot carry
                // its element type at runtime.
                Type listType = new TypeToken<List<ImageData>>() {}.getType();

                gallery = gson.fromJson(galleryJson, listType);

                if (gallery != null) {

                    GalleryAdapter adapter = new GalleryAdapter(mContext, gallery, this);

                    // Drop scroll listeners left by an earlier bind of this recycled holder.
                    recycler.clearOnScrollListeners();

                    SnapHelper snapHelper = new LinearSnapHelper();
                    snapHelper.attachToRecyclerView(recycler);
                    // Clears the fling listener the snap helper just installed.
                    // `attachToRecyclerView` throws `IllegalStateException` if another fling
                    // listener is already set, so without this the next bind's new helper could
                    // not attach. Snapping still happens through the helper's scroll listener once
                    // scrolling settles.
                    recycler.setOnFlingListener(null);

                    recycler.setAdapter(adapter);

                    // Initiate RecyclerView and layout
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    // The arrow handlers below hold this exact layout manager instance, so it must
                    // be the one attached to the recycler.
                    recycler.setLayoutManager(linearLayoutManager);

                    // Provide the RecyclerView with a Scrolling Indicator
                    ScrollingPagerIndicator pagerIndicator = view.findViewById(R.id.indicator);
                    pagerIndicator.attachToRecyclerView(recycler);

                    // Initiate a SmoothScroller object used to scroll on arrow click
                    final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };

                    // Monitors scroll state of the Recycler; shows/hides arrows depending on scroll/scroll end
                    recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                            // RecyclerView also calls `onScrolled` with dx and dy of 0 after a
                            // layout pass, so the arrows are updated before the user scrolls.
                            LinearLayoutManager mLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                            final int total = mLayoutManager.getItemCount();
                            final int visible = mLayoutManager.findLastVisibleItemPosition();
                            final int first = mLayoutManager.findFirstVisibleItemPosition();

                            // The prev arrow is hidden only while position 0 is the first visible
                            // item.
                            if (first == 0) {
                                prev.setVisibility(View.GONE);
                            }
                            else {
                                prev.setVisibility(View.VISIBLE);
                            }

                            // The next arrow is hidden once the last item is visible. For example,
                            // with 5 items and last visible index 4, 4 + 1 < 5 is false, so the
                            // arrow hides; at index 3 it shows. `total > 0` keeps the arrow
                            // visible for an empty list.
                            if (total > 0 && (visible + 1 < total ? false : true)) {
                                next.setVisibility(View.GONE);
                            }
                            else {
                                next.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Handler for clicking the Previous arrow
                    prev.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Scrolls to one before the first visible item, and does nothing when
                            // already at the start.
                            if ((linearLayoutManager.findFirstVisibleItemPosition() - 1) >= 0) {
                                smoothScroller.setTargetPosition(linearLayoutManager.findFirstVisibleItemPosition() - 1);
                                linearLayoutManager.startSmoothScroll(smoothScroller);
                            }
                        }
                    });

                    // Handler for clicking the Next arrow
                    next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Targets the item after the first visible one, which moves the
                            // carousel forward one image.
                            smoothScroller.setTargetPosition(linearLayoutManager.findFirstVisibleItemPosition() + 1);
                            linearLayoutManager.startSmoothScroll(smoothScroller);
                        }
                    });

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGalleryImageClicked(ImageData imageData, int position) {
        // Passes the whole list and the clicked position, and drops the single `ImageData` the
        // adapter supplied.
        mCallback.onGalleryImageClicked(gallery, position);
    }
}
