/*
 * Builds a vertical feed of mixed rows: large hero videos, horizontally scrolling video-category
 * and YouTube carousels, player lists, and single video or YouTube cards. Each add method appends
 * one object to mData and records its index in that row type's set. getItemViewType finds the
 * index in those sets, and onCreateViewHolder and onBindViewHolder switch on the resulting type to
 * inflate a layout and cast the stored object back. No method here removes or reorders rows, so
 * recorded indices stay valid. All clicks, including those from the nested carousel adapters, are
 * forwarded to the one ClickListener given to the constructor.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivolix.paymentsdk.models.CurrentCustomerSession;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.youtube.YoutubeItem;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class VideoAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "VideoAdapterV2";
    /**
     * Used for Glide loads, date formatting, entitlement checks, nested adapters and resource
     * lookups in every holder.
     */
    private Context mContext;
    /**
     * Holds objects of different classes. The row type at an index comes only from the sets, not
     * from the object's class. For example, addPlayersHorizontal and addFavPlayers both store a
     * List<Player>, and only the set that holds the index decides which holder binds it.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Single receiver for every click in this adapter and in the nested adapters created by the
     * holders.
     */
    private ClickListener mCallback;
    private CurrentCustomerSession currentCustomerSession;

    /**
     * These values are returned by getItemViewType and matched again in both switches, so each
     * must stay distinct.
     */
    private static final int TYPE_HERO = 0;
    private static final int TYPE_CATEGORY_HORIZONTAL = 1;
    private static final int TYPE_YOUTUBE_HORIZONTAL = 2;
    private static final int TYPE_PLAYERS_HORZONTAL = 3;
    private static final int TYPE_SINGLE_ITEM = 4;
    private static final int TYPE_SINGLE_YOUTUBE = 5;
    private static final int TYPE_FAV_PLAYERS = 6;

    // Positions in mData that belong to each view type
    private TreeSet<Integer> TYPE_HERO_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_CATEGORY_HORIZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_YOUTUBE_HORIZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_PLAYERS_HORZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SINGLE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SINGLE_YOUTUBE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FAV_PLAYERS_SET = new TreeSet<>();

    public VideoAdapterV2(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * The new element's index is size-1 after the add, so the first call on an empty adapter
     * records 0 and the third records 2. notifyDataSetChanged rebinds every visible row on each
     * add, not just the new one.
     */
    public void addHero(VideoData hero){
        mData.add(hero);
        TYPE_HERO_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addCategoryHorizontal(VideoSection category){
        Log.d(TAG,"addCategoryHorizontal");
        mData.add(category);
        TYPE_CATEGORY_HORIZONTAL_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * The whole list becomes one row, which YoutubeHorizontalViewHolder turns into a carousel.
     */
    public void addYoutubeHorizontal(List<YoutubeItem> list){
        mData.add(list);
        TYPE_YOUTUBE_HORIZONTAL_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * The same List<Player> type as addFavPlayers, but recorded in a different set, so it is bound
     * by PlayerHorizontalViewHolder instead.
     */
    public void addPlayersHorizontal(List<Player> list){
        mData.add(list);
        TYPE_PLAYERS_HORZONTAL_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addSingleItem(VideoData video){
        mData.add(video);
        TYPE_SINGLE_ITEM_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * A single YouTube card; its tap goes to the YoutubeItem callback, not onYoutubeVideoClicked.
     */
    public void addSingleYoutube(YoutubeItem youtubeItem){
        mData.add(youtubeItem);
        TYPE_SINGLE_YOUTUBE_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addFavPlayers(List<Player> players){
        mData.add(players);
        TYPE_FAV_PLAYERS_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the RecyclerView adds the view
        // itself while the row's layout params still come from the parent.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case TYPE_HERO:
                View heroView = inflater.inflate(R.layout.v2_video_hero,parent,false);
                return new HeroViewHolder(heroView);
            case TYPE_CATEGORY_HORIZONTAL:
                View categoryView = inflater.inflate(R.layout.v2_video_category_horizontal,parent,false);
                return new CategoryHorizontalViewHolder(categoryView);
            case TYPE_YOUTUBE_HORIZONTAL:
                View youtubeView = inflater.inflate(R.layout.v2_video_youtube_horizontal,parent,false);
                return new YoutubeHorizontalViewHolder(youtubeView);
            case TYPE_PLAYERS_HORZONTAL:
                View playersView = inflater.inflate(R.layout.v2_video_players_horizontal,parent,false);
                return new PlayerHorizontalViewHolder(playersView);
            case TYPE_SINGLE_ITEM:
                View singleView = inflater.inflate(R.layout.v2_video_item,parent,false);
                return new SingleItemViewHolder(singleView);
            case TYPE_SINGLE_YOUTUBE:
                View singleYoutubeView = inflater.inflate(R.layout.v2_video_youtube_item,parent,false);
                return new SingleYoutubeViewHolder(singleYoutubeView);
            case TYPE_FAV_PLAYERS:
                View favPlayesrView = inflater.inflate(R.layout.v2_video_fav_players,parent,false);
                return new FavPlayersViewHolder(favPlayesrView);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the type fixed when the holder was created. The cast of mData.get(position)
        // relies on the object stored at that index matching the set it was recorded in; a
        // mismatch throws ClassCastException.
        switch (holder.getItemViewType()){
            case TYPE_HERO:
                HeroViewHolder heroViewHolder = (HeroViewHolder)holder;
                heroViewHolder.bind((VideoData) mData.get(position));
                break;
            case TYPE_CATEGORY_HORIZONTAL:
                CategoryHorizontalViewHolder categoryHorizontalViewHolder = (CategoryHorizontalViewHolder)holder;
                categoryHorizontalViewHolder.bind((VideoSection) mData.get(position));
                break;
            case TYPE_YOUTUBE_HORIZONTAL:
                YoutubeHorizontalViewHolder youtubeHorizontalViewHolder = (YoutubeHorizontalViewHolder)holder;
                // The cast is unchecked because of generic erasure, so the element type is only
                // checked when the holder reads an element.
                youtubeHorizontalViewHolder.bind((List<YoutubeItem>)mData.get(position));
                break;
            case TYPE_PLAYERS_HORZONTAL:
                PlayerHorizontalViewHolder playerHorizontalViewHolder = (PlayerHorizontalViewHolder)holder;
                playerHorizontalViewHolder.bind((List<Player>) mData.get(position));
                break;
            case TYPE_SINGLE_ITEM:
                SingleItemViewHolder singleItemViewHolder = (SingleItemViewHolder)holder;
                singleItemViewHolder.bind((VideoData) mData.get(position));
                break;
            case TYPE_SINGLE_YOUTUBE:
                SingleYoutubeViewHolder singleYoutubeViewHolder = (SingleYoutubeViewHolder)holder;
                singleYoutubeViewHolder.bind((YoutubeItem) mData.get(position));
                break;
            case TYPE_FAV_PLAYERS:
                FavPlayersViewHolder favPlayersViewHolder = (FavPlayersViewHolder)holder;
                favPlayersViewHolder.bind((List<Player>) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each add records a fresh index, so an index sits in at most one set and the order of
        // these checks does not change the result.
        if(TYPE_HERO_SET.contains(position)){
            return TYPE_HERO;
        }else if(TYPE_CATEGORY_HORIZONTAL_SET.contains(position)){
            return TYPE_CATEGORY_HORIZONTAL;
        }else if(TYPE_YOUTUBE_HORIZONTAL_SET.contains(position)){
            return TYPE_YOUTUBE_HORIZONTAL;
        }else if(TYPE_PLAYERS_HORZONTAL_SET.contains(position)){
            return TYPE_PLAYERS_HORZONTAL;
        }else if(TYPE_SINGLE_ITEM_SET.contains(position)){
            return TYPE_SINGLE_ITEM;
        }else if(TYPE_SINGLE_YOUTUBE_SET.contains(position)){
            return TYPE_SINGLE_YOUTUBE;
        }else if(TYPE_FAV_PLAYERS_SET.contains(position)){
            return TYPE_FAV_PLAYERS;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // One row per stored object, so a list of twenty YouTube items still counts as a single
        // row.
        return mData.size();
    }




    /**
     * A large video card. It matches SingleItemViewHolder except that it requests a 1200-wide
     * thumbnail instead of 600.
     */
    public class HeroViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView duration;
        AppCompatImageView image;
        AppCompatImageView icon;
        AppCompatTextView title;
        AppCompatTextView date;
        AppCompatTextView category;
        View membershipIndicator;

        public HeroViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            duration = itemView.findViewById(R.id.video_item_duration);
            image = itemView.findViewById(R.id.video_item_image);
            icon = itemView.findViewById(R.id.video_item_icon);
            date = itemView.findViewById(R.id.video_item_date);
            title = itemView.findViewById(R.id.video_item_title);
            category = itemView.findViewById(R.id.video_item_category);
            membershipIndicator = itemView.findViewById(R.id.membership_indicator);
        }

        public void bind(VideoData video){

            title.setText(video.getMetaData().getTitle());
            // Duration is cleared rather than left alone because holders are recycled, and a stale
            // value from an earlier row would otherwise remain.
            if(video.getMetaData().getVideoDuration() != null) {
                duration.setText(DateUtil.formatDuration(video.getMetaData().getVideoDuration().intValue()));
            } else {
                duration.setText("");
            }
            date.setText(DateUtil.formatVideoDate(mContext,video.getPublicationData().getReleaseFrom()));

            // CategoryHorizontalViewHolder.bind stamps section names onto its videos. When the
            // name is null, GONE hides the label and removes its space from the layout.
            if(video.getSectionName() != null) {
                category.setText(video.getSectionName());
                category.setVisibility(View.VISIBLE);
            }else{
                category.setVisibility(View.GONE);
            }
            // Chooses the play or padlock icon from the entitlement check, passing null as the
            // third argument.
            boolean videoUnlocked = VideoUtil.checkVideoEntitlements(mContext,video,null);
            if(videoUnlocked){
                icon.setImageResource(R.drawable.ic_video_play);
            }else{
                icon.setImageResource(R.drawable.icon_padlock);
            }
            // The size is requested by appending a path suffix, so a thumbnail URL ending in
            // /thumb becomes /thumb/width/1200.
            Glide.with(mContext)
                    .load(video.getMediaData().getThumbnailUrl() + "/width/1200")
                    .into(image);

            // A new listener is set on each bind and captures this bind's video, so a recycled
            // view reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onVideoClicked(video);
                }
            });

        }
    }

    /**
     * Acts as the nested VideoCategoryAdapter's ClickListener, so taps on carousel cards travel
     * through VideoClicked to mCallback.
     */
    public class CategoryHorizontalViewHolder extends RecyclerView.ViewHolder implements VideoCategoryAdapter.ClickListener {
        View view;
        RecyclerView recycler;
        AppCompatButton viewAll;
        AppCompatTextView title;

        public CategoryHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            recycler = itemView.findViewById(R.id.video_category_recycler);
            viewAll = itemView.findViewById(R.id.video_category_view_all);
            title = itemView.findViewById(R.id.video_category_title);
        }

        public void bind(VideoSection videoSection){
            Log.d(TAG,"ADDING VIDEO SECTION IN ADAPTER: "+videoSection.getName());

            title.setText(videoSection.getName());

            // Writes the section id and name into each VideoData. These objects are shared with
            // the nested adapter and the click callbacks, which is how carousel cards show the
            // category label.
            for(VideoData item : videoSection.getItemData()){
                item.setSectionID(videoSection.getId());
                item.setSectionName(videoSection.getName());
            }

            // A fresh nested adapter on each bind. Passing true selects the compact horizontal
            // card and caps the carousel at ten items.
            VideoCategoryAdapter adapter = new VideoCategoryAdapter(mContext,videoSection.getItemData(),this,true);

            // A new LinearSnapHelper is attached on every bind. Attaching throws
            // IllegalStateException if the RecyclerView already has an OnFlingListener, so
            // clearing it right after attaching lets the next bind of this recycled row attach
            // again. The helper still snaps when a scroll settles, through its scroll listener.
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(recycler);
            recycler.setOnFlingListener(null);

            recycler.setAdapter(adapter);
            // A new horizontal LinearLayoutManager on each bind, not reversed.
            recycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

            // Passes the whole section, so the receiver gets its id, name and full item list, not
            // just the ten shown items.
            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onCategoryViewAll(videoSection);
                }
            });

        }

        @Override
        public void VideoClicked(VideoData video) {
            mCallback.onVideoClicked(video);
        }
    }

    /**
     * The YouTube carousel row, acting as the YouTubeAdapter's ClickListener.
     */
    public class YoutubeHorizontalViewHolder extends RecyclerView.ViewHolder implements YoutubeAdapter.ClickListener {
        View view;
        RecyclerView recycler;
        AppCompatButton viewAll;


        public YoutubeHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            recycler = itemView.findViewById(R.id.video_youtube_recycler);
            viewAll = itemView.findViewById(R.id.video_youtube_view_all);


        }

        public void bind(List<YoutubeItem> list){
            // The adapter is created empty and then filled one item at a time through addItem
            // after the recycler is configured.
            YoutubeAdapter adapter = new YoutubeAdapter(mContext,this,true);

            // Same attach-then-clear fling listener sequence as the category row, so a recycled
            // row can attach a new snap helper on its next bind.
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(recycler);
            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

            for(YoutubeItem item : list){
                adapter.addItem(item);
            }

            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Carries no data, so the receiver must already know which YouTube list to
                    // open.
                    mCallback.onYoutubeViewAll();
                }
            });

        }

        /**
         * Carousel taps go to onYoutubeVideoClicked, whereas single YouTube cards use the
         * YoutubeItem callback, so the receiver can tell the two sources apart.
         */
        @Override
        public void VideoClicked(YoutubeItem item) {
            mCallback.onYoutubeVideoClicked(item);
        }
    }

    public class PlayerHorizontalViewHolder extends RecyclerView.ViewHolder{
        View view;

        public PlayerHorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }

        public void bind(List<Player> players){

        }


    }

    public class SingleYoutubeViewHolder extends RecyclerView.ViewHolder{
        View view;
        AppCompatTextView duration;
        AppCompatImageView image;
        AppCompatImageView icon;
        AppCompatTextView date;
        AppCompatTextView title;

        public SingleYoutubeViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            image = itemView.findViewById(R.id.video_youtube_item_image);
            icon = itemView.findViewById(R.id.video_youtube_item_icon);
            date = itemView.findViewById(R.id.video_youtube_item_date);
            title = itemView.findViewById(R.id.video_youtube_item_title);
        }

        /**
         * Title and thumbnail come from the snippet, using its high-resolution thumbnail. The date
         * comes from contentDetails' publish time and is formatted with the news-date format, not
         * the video-date format.
         */
        public void bind(YoutubeItem item){
            title.setText(item.getSnippet().getTitle());
            date.setText(DateUtil.formatNewsDate(item.getContentDetails().getVideoPublishedAt()));

            Glide.with(mContext)
                    .load(item.getSnippet().getThumbnails().getHigh().getUrl())
                    .into(image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.YoutubeItem(item);
                }
            });
        }
    }

    /**
     * The standard video card, with a 600-wide thumbnail.
     */
    public class SingleItemViewHolder extends RecyclerView.ViewHolder{
        View view;
        AppCompatTextView duration;
        AppCompatImageView image;
        AppCompatImageView icon;
        AppCompatTextView title;
        AppCompatTextView date;
        AppCompatTextView category;
        View membershipIndicator;

        public SingleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            duration = itemView.findViewById(R.id.video_item_duration);
            image = itemView.findViewById(R.id.video_item_image);
            icon = itemView.findViewById(R.id.video_item_icon);
            date = itemView.findViewById(R.id.video_item_date);
            title = itemView.findViewById(R.id.video_item_title);
            category = itemView.findViewById(R.id.video_item_category);
            membershipIndicator = itemView.findViewById(R.id.membership_indicator);
        }

        public void bind(VideoData video){

            title.setText(video.getMetaData().getTitle());
            if(video.getMetaData().getVideoDuration() != null) {
                duration.setText(DateUtil.formatDuration(video.getMetaData().getVideoDuration().intValue()));
            } else {
                duration.setText("");
            }
            date.setText(DateUtil.formatVideoDate(mContext,video.getPublicationData().getReleaseFrom()));

            if(video.getSectionName() != null) {
                category.setText(video.getSectionName());
                category.setVisibility(View.VISIBLE);
            }else{
                category.setVisibility(View.GONE);
            }
            // videoUnlocked is captured at bind time, and the click listener below logs that
            // value, not a fresh check.
            boolean videoUnlocked = VideoUtil.checkVideoEntitlements(mContext,video,null);
            if(videoUnlocked){
                icon.setImageResource(R.drawable.ic_video_play);
            }else{
                icon.setImageResource(R.drawable.icon_padlock);
            }
            Glide.with(mContext)
                    .load(video.getMediaData().getThumbnailUrl() + "/width/600")
                    .into(image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"Video Unlocked = "+videoUnlocked);
                    mCallback.onVideoClicked(video);
                }
            });

        }
    }

    /**
     * The favourite-players row, acting as the FavPlayersAdapter's ClickListener.
     */
    public class FavPlayersViewHolder extends RecyclerView.ViewHolder implements FavPlayersAdapter.ClickListener{
        View view;
        AppCompatTextView title;
        RecyclerView recycler;



        public FavPlayersViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            title = itemView.findViewById(R.id.latest_fav_players_title);
            recycler = itemView.findViewById(R.id.latest_fav_players_recycler);
        }

        public void bind(List<Player> players){
            // The nested adapter gets the list passed to bind, with true passed as its last
            // argument.
            FavPlayersAdapter adapter = new FavPlayersAdapter(mContext,players,this,true);
            title.setText("Favourite Player Video");
            // The title text, left gravity and size are set in code on each bind.
            title.setGravity(Gravity.LEFT);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies it unchanged. A unit
            // such as SP would scale the value a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.news_video_featured_header));


            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            // The float dimension is truncated to whole pixels, so 31.5 becomes 31, and only the
            // bottom padding is set.
            int padding = (int)mContext.getResources().getDimension(R.dimen.double_padding);
            view.setPadding(0,0,0,padding);
        }

        @Override
        public void FavPlayerClicked(Player player) {
            mCallback.FavPlayerClicked(player);
        }
    }




    /**
     * Implemented by the screen that owns the adapter; every row and nested adapter reports its
     * taps through these six methods.
     */
    public interface ClickListener {
        void onCategoryViewAll(VideoSection videoSection);
        void onVideoClicked(VideoData video);
        void onYoutubeViewAll();
        void onYoutubeVideoClicked(YoutubeItem item);
        void FavPlayerClicked(Player player);
        void YoutubeItem(YoutubeItem item);
    }
}
