/*
 * Drives a news feed list built by appending rows: a horizontal, snapping carousel of stories,
 * section headers that may show a sponsor banner, single story rows and empty-category
 * placeholders. Each add method appends to mData and records the new index in one type set.
 * getItemViewType maps a position back through those sets, and onBindViewHolder casts the stored
 * object for the holder. Story clicks from rows and from the nested carousel, and sponsor logo
 * clicks, all go to the NewsTabListener passed to the constructor.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "NewsAdapter";
    private static final int TYPE_HORIZONTAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_EMPTY_SECTION = 3;

    /**
     * Stores one object per row: a List of News for a carousel, a String title for a header, a
     * News for a story row, or a placeholder Boolean.
     */
    private List<Object> mData = new ArrayList<>();
    private TreeSet<Integer> TYPE_HORIZONTAL_SET = new TreeSet();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet();
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet();
    private TreeSet<Integer> TYPE_EMPTY_SECTION_SET = new TreeSet();
    private Context mContext;
    /**
     * Receives story and sponsor clicks, including carousel clicks relayed through
     * HorizontalViewHolder.
     */
    private NewsTabListener mCallback;

    public NewsAdapter(Context context, NewsTabListener listener) {
        this.mContext = context;
        this.mCallback = listener;
    }

    /**
     * The whole list becomes one carousel row. The list reference is stored as given, so later
     * changes to it show on the next bind.
     */
    public void addHorizontal(List<News> newsList) {
        mData.add(newsList);
        TYPE_HORIZONTAL_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addHeader(String headerTitle) {
        mData.add(headerTitle);
        TYPE_HEADER_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addItem(News newsItem) {
        mData.add(newsItem);
        TYPE_ITEM_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addEmptySection() {
        // Placeholder value; only its index is used.
        mData.add(Boolean.valueOf(false));
        TYPE_EMPTY_SECTION_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }


    /**
     * Maps each view type to its layout and holder; an unknown type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case TYPE_HORIZONTAL:
                View horizonatalView = inflater.inflate(R.layout.news_horizontal, parent, false);
                HorizontalViewHolder horizontalViewHolder = new HorizontalViewHolder(horizonatalView);
                return horizontalViewHolder;
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.news_header, parent, false);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                return headerViewHolder;
            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.news_item, parent, false);
                ItemViewHolder itemViewHolder= new ItemViewHolder(itemView);
                return itemViewHolder;
            case TYPE_EMPTY_SECTION:
                View emptyView = inflater.inflate(R.layout.news_empty_category, parent, false);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
                return emptyViewHolder;
            default:
                return null;
        }
    }

    /**
     * The holder's type came from getItemViewType, so each cast matches what the add method
     * stored; the List<News> cast is unchecked.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HORIZONTAL:
                ((HorizontalViewHolder) holder).bind((List<News>) mData.get(position));
                break;
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind((String) mData.get(position));
                break;
            case TYPE_ITEM:
                ((ItemViewHolder) holder).bind((News) mData.get(position));
                break;
            case TYPE_EMPTY_SECTION:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    /**
     * Each index lives in exactly one set, so the order of checks does not matter; -1 means no add
     * method recorded the position.
     */
    @Override
    public int getItemViewType(int position) {
        if (TYPE_HORIZONTAL_SET.contains(position))
            return TYPE_HORIZONTAL;
        if (TYPE_HEADER_SET.contains(position))
            return TYPE_HEADER;
        if (TYPE_ITEM_SET.contains(position))
            return TYPE_ITEM;
        if (TYPE_EMPTY_SECTION_SET.contains(position))
            return TYPE_EMPTY_SECTION;
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements NewsHorizontalAdapter.HorizTabListener {
        RecyclerView recycler;
        public HorizontalViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.news_horizontal_recycler);
        }

        /**
         * Runs on every bind, including rebinds of a recycled holder, and builds a fresh inner
         * adapter, snap helper and layout manager each time.
         */
        public void bind(List<News> newsList) {
            NewsHorizontalAdapter horizontalAdapter = new NewsHorizontalAdapter(mContext, newsList, this);
            // Clears the fling listener left by the previous snap helper.
            // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if one is already
            // set, which a second bind would otherwise hit.
            recycler.setOnFlingListener(null);
            SnapHelper startSnapHelper = new LinearSnapHelper();
            startSnapHelper.attachToRecyclerView(recycler);
            recycler.setAdapter(horizontalAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(layoutManager);
        }

        /**
         * Relays a carousel click unchanged, so carousel and row clicks both reach the same
         * onNewsItemClicked.
         */
        @Override
        public void onHorizontalItemClicked(View v, News newsItem) {
            mCallback.onNewsItemClicked(v, newsItem);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleText;
        LinearLayout sponsorContainer;
        AppCompatTextView sponsorSupportingText;
        AppCompatImageView sponsorLogo;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.news_header_title);
            sponsorContainer = itemView.findViewById(R.id.sponsor_container);
            sponsorSupportingText = itemView.findViewById(R.id.sponsor_supporting_text);
            sponsorLogo = itemView.findViewById(R.id.sponsor_logo);
        }

        /**
         * Sets the title, then looks up the newsListing_App sponsor location through
         * SponsorManager on each bind. If the location is missing, inactive or has no first
         * sponsor, the method returns without touching the sponsor views, which keep the layout's
         * or a previous bind's state.
         */
        public void bind(String headerTitle) {
            titleText.setText(headerTitle);
            SponsorLocation sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("newsListing_App");
            if (sponsorLocation == null || sponsorLocation.getActive() != 1 || sponsorLocation.getSponsors() == null
                || sponsorLocation.getSponsors().size() == 0 || sponsorLocation.getSponsors().get(0) == null) {
                return;
            }
            sponsorContainer.setVisibility(View.VISIBLE);

            // Text, logo and click listener are each set only when their value is present.
            if (sponsorLocation.getSponsors().get(0).getSupportingText() != null) {
                sponsorSupportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
            }

            if (sponsorLocation.getSponsors().get(0).getImageKey() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + sponsorLocation.getSponsors().get(0).getImageKey())
                        .fitCenter()
                        .into(sponsorLogo);
            }

            if (sponsorLocation.getSponsors().get(0).getLink() != null) {
                sponsorLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the link at click time from the location captured at bind.
                        mCallback.SponsorClicked(sponsorLocation.getSponsors().get(0).getLink());
                    }
                });
            }

        }


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView date;
        TextView category;
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = itemView.findViewById(R.id.news_item_image);
            date = itemView.findViewById(R.id.news_item_date);
            category = itemView.findViewById(R.id.news_item_category);
            title = itemView.findViewById(R.id.news_item_title);
        }

        /**
         * The image URL stays null unless both the image data and its location exist.
         */
        public void bind(News newsItem) {
            title.setText(newsItem.getPostTitle());
            date.setText(DateUtil.formatNewsDate(newsItem.getPublishedDateTime()));
            category.setText(newsItem.getPostCategoryName());
            String imgUrl = null;
            if (newsItem.getImageData() != null && newsItem.getImageData().getLocation() != null) {
                imgUrl = newsItem.getImageData().getLocation();
            }
            // Glide loads even when the URL is null, so the request replaces whatever image a
            // recycled row showed before.
            Glide.with(mContext)
                    .load(imgUrl)
                    .fitCenter()
                    .into(image);
            // Each bind sets a new listener that captures this row's item, and it passes the
            // thumbnail view, not the whole row, as the clicked view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onNewsItemClicked(image, newsItem);
                }
            });
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the screen hosting the list: story clicks arrive with the view they came
     * through, and sponsor clicks arrive with the sponsor's link.
     */
    public interface NewsTabListener {
        void onNewsItemClicked(View v, News newsItem);

        void SponsorClicked(String url);
    }
}
