/*
 * Feeds a vertical RecyclerView with a mixed news feed of five row kinds: a horizontal strip of
 * news, section header text, single news items, empty-section placeholders and a horizontal strip
 * of favourite players. Each add method appends one object to a shared list and records the new
 * index in the set kept for that kind. getItemViewType finds the position in those sets,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the stored object
 * back to the type its add method stored. Clicks from the nested strips and the item rows are all
 * forwarded to the NewsTabListener given to the constructor.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.NewsHorizontalAdapter;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class NewsAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NewsAdapter";

    private Context mContext;
    private NewsTabListener mCallback;

    /**
     * Holds objects of different types: List<News>, String, News, a Boolean placeholder and
     * List<Player>. The type of an entry is known only from which of the index sets below holds
     * its position.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct and differ from -1, the value returned for an
     * unknown position.
     */
    private static final int TYPE_HORIZONTAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_EMPTY_SECTION = 3;
    private static final int TYPE_FAV_PLAYERS = 4;

    /**
     * Each set holds the mData indexes of one row kind. Rows are only appended, so each index
     * lands in exactly one set; for example addHeader followed by two addItem calls gives the
     * header set {0} and the item set {1, 2}.
     */
    private TreeSet<Integer> TYPE_HORIZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SECTION_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FAV_PLAYERS_SET = new TreeSet<>();

    public interface NewsTabListener {
        void onNewsItemClicked(View view, News newsItem);
        void FavPlayerClicked(Player player);
    }

    public NewsAdapterV2(Context context, NewsTabListener callback) {

        mContext = context;
        mCallback = callback;

    }

    /**
     * Every add method calls notifyDataSetChanged, so building a feed of n rows one call at a time
     * refreshes the whole list n times.
     */
    public void addHorizontal(List<News> horizontalData) {
        mData.add(horizontalData);

        // mData.size()-1 is the index of the element just appended; the third row ever added
        // records index 2.
        TYPE_HORIZONTAL_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addHeader(String header) {
        mData.add(header);

        TYPE_HEADER_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addItem(News newsItem) {
        mData.add(newsItem);

        TYPE_ITEM_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addEmptySection() {
        // Placeholder value - only the position is used to track what is shown in the list
        mData.add( Boolean.valueOf(false) );

        TYPE_EMPTY_SECTION_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addFavPlayers(List<Player> players) {
        mData.add(players);

        TYPE_FAV_PLAYERS_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case TYPE_FAV_PLAYERS:
                view = inflater.inflate(R.layout.v2_latest_fav_players, parent, false);
                viewHolder = new FavPlayersViewHolder(view);
                return viewHolder;
        case TYPE_EMPTY_SECTION:
                view = inflater.inflate(R.layout.news_empty_category, parent, false);
                viewHolder = new EmptyViewHolder(view);
                return viewHolder;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.news_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                return viewHolder;
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.news_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                return viewHolder;
            case TYPE_HORIZONTAL:
                view = inflater.inflate(R.layout.news_horizontal, parent, false);
                viewHolder = new HorizontalViewHolder(view);
                return viewHolder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type; each cast below holds only because the object at
        // this position came from the add method that fills the matching index set.
        switch (holder.getItemViewType()) {
            case TYPE_FAV_PLAYERS:
                ((FavPlayersViewHolder) holder).bind((List<Player>) mData.get(position) );
                break;
            case TYPE_EMPTY_SECTION:
                // Empty rows show a static layout, so there is nothing to bind.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind( (News) mData.get(position) );
                break;
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind( (String) mData.get(position) );
                break;
            case TYPE_HORIZONTAL:
                HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder) holder;
                horizontalViewHolder.bind( (List<News>) mData.get(position) );
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is in only one set, so the order of these checks does not change the result.
        // A position in no set gives -1.
        if (TYPE_HORIZONTAL_SET.contains(position)) {
            return TYPE_HORIZONTAL;
        } else if (TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        } else if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        } else if (TYPE_EMPTY_SECTION_SET.contains(position)) {
            return TYPE_EMPTY_SECTION;
        } else if (TYPE_FAV_PLAYERS_SET.contains(position)) {
            return TYPE_FAV_PLAYERS;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Shows a titled horizontal strip of players and passes each player click from the inner
     * adapter up to the outer callback.
     */
    public class FavPlayersViewHolder extends RecyclerView.ViewHolder implements FavPlayersAdapter.ClickListener {

        View view;
        AppCompatTextView title;
        RecyclerView recycler;

        public FavPlayersViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            title = itemView.findViewById(R.id.latest_fav_players_title);
            recycler = itemView.findViewById(R.id.latest_fav_players_recycler);
        }

        public void bind(List<Player> players) {

            // A new adapter is built on every bind because a recycled holder may be bound to a
            // different player list than before.
            FavPlayersAdapter adapter = new FavPlayersAdapter(mContext, players, this);

            title.setText("Favourite Player News");

            // Clears any fling listener left on the inner recycler from an earlier bind.
            recycler.setOnFlingListener(null);

            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        }

        @Override
        public void FavPlayerClicked(Player player) {
            // Requires the callback given to the constructor to be non-null, as do the other
            // forwarding calls below.
            mCallback.FavPlayerClicked(player);
        }
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder implements NewsHorizontalAdapter.HorizTabListener {

        RecyclerView recycler;
        /**
         * Kept on the holder so that a later bind can detach the helper attached by the previous
         * bind.
         */
        SnapHelper snapHelper;

        public HorizontalViewHolder(View itemView) {
            super(itemView);

            recycler = itemView.findViewById(R.id.news_horizontal_recycler);
        }

        public void bind(List<News> items) {

            NewsHorizontalAdapter adapter = new NewsHorizontalAdapter(mContext, items, this);

            // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
            // already has a fling listener, and a helper from a previous bind leaves its own
            // listener installed. Clearing the listener and detaching the old helper lets the new
            // LinearSnapHelper attach on every rebind.
            recycler.setOnFlingListener(null);

            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);
            }
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        }

        @Override
        public void onHorizontalItemClicked(View view, News newsItem) {
            // Horizontal strip clicks reach the same onNewsItemClicked callback as the single item
            // rows.
            mCallback.onNewsItemClicked(view, newsItem);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.news_header_title);
        }

        public void bind(String text) {
            title.setText(text);
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView image;
        TextView date;
        TextView category;
        TextView title;

        View membershipIndicator;
        AppCompatImageView membershipLock;

        public ItemViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            image = itemView.findViewById(R.id.news_item_image);
            date = itemView.findViewById(R.id.news_item_date);
            category = itemView.findViewById(R.id.news_item_category);
            title = itemView.findViewById(R.id.news_item_title);

            membershipIndicator = itemView.findViewById(R.id.membership_indicator);
            membershipLock = itemView.findViewById(R.id.news_item_lock);
        }

        public void bind(News item) {

            // The title is set as plain text; no markup conversion happens here.
            String htmlTitle = item.getPostTitle();
            title.setText(htmlTitle);
            
            String htmlDate = DateUtil.formatNewsDate(item.getPublishedDateTime());
            date.setText(htmlDate);

            String htmlCategory = item.getPostCategoryName();
            category.setText(htmlCategory);

            // Stays null when the item has no image data or its location is null, and that null is
            // passed to Glide.
            String htmlImage = null;
            if (item.getImageData() != null && item.getImageData().getLocation() != null) {
                htmlImage = item.getImageData().getLocation();
            }

            // Default everything to hidden
            membershipIndicator.setVisibility(View.GONE);
            membershipLock.setVisibility(View.GONE);

            // Both badge views are reset before this check because holders are recycled, so a row
            // once bound to a paid item would otherwise keep its badges. The indicator shows only
            // when the entitlement equals "paid" exactly, and the lock is added only when the
            // current auth method is not a paid member.
            if (item.getEntitlement() != null && item.getEntitlement().equals("paid")) {
                membershipIndicator.setVisibility(View.VISIBLE);

                // The login state is read only for paid items, on each bind, so the lock reflects
                // the membership at the time the row is bound.
                LoginManager lm = LoginManager.getInstance(mContext);
                if (!lm.getAuthMethod().isPaidMember()) {
                    membershipLock.setVisibility(View.VISIBLE);
                }
            }

            Glide.with(mContext)
                    .load(htmlImage)
                    .fitCenter()
                    .into(image);

            // Each bind installs a new listener that replaces the old one, so a recycled row
            // reports the item it was bound to last. The image view, not the clicked row, is
            // passed as the view argument.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onNewsItemClicked(image, item);
                }
            });
        }

    }

    /**
     * Holds no child views; the empty-section layout needs no binding.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

}
