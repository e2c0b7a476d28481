/*
 * Mixed social and news feed for a RecyclerView, built only by appending items. Each add method
 * puts the item at the end of mData and records its new index in the index set for its type.
 * getItemViewType then checks which set holds a position to choose the layout and holder. Each
 * holder's bind re-reads the item's content as JSON, through Gson into a model or through
 * JSONObject for single fields, loads images with Glide and sends taps to the AggregatedListener.
 * mData and the six index sets must stay in step; nothing here removes or reorders items, so
 * recorded indexes never go stale.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class GC2_AggregatedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AggLatAdapter";

    private Context mContext;
    /**
     * Typed as Object, but every add method only stores AggregatedFeedItem, which is what makes
     * the casts in onBindViewHolder hold.
     */
    private List<Object> mData = new ArrayList<>();
    private AggregatedListener mCallback;
    /**
     * One Gson instance shared by all holders for parsing item content.
     */
    private Gson gson;

    /**
     * View type ids; their values only need to differ from each other and from -1, which
     * getItemViewType returns for unknown positions.
     */
    private static final int TYPE_NEWS = 11;
    private static final int TYPE_TWITTER = 9;
    private static final int TYPE_INSTAGRAM = 10;
    private static final int TYPE_STREAM_VID = 6;
    private static final int TYPE_MATCH = 7;
    private static final int TYPE_PROMO = 8;


    /**
     * Each set holds the mData indexes of one item type; a TreeSet keeps contains() lookups
     * logarithmic as the feed grows.
     */
    private TreeSet<Integer> TYPE_NEWS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TWITTER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_INSTAGRAM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_STREAM_VID_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MATCH_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_PROMO_SET = new TreeSet<>();

    public GC2_AggregatedFeedAdapter(Context context, AggregatedListener callback) {
        mContext = context;
        mCallback = callback;
        gson = new Gson();
    }

    /**
     * Index is size minus one after the append; for example, with two items already present the
     * new news item lands at index 2 and 2 goes into the news set.
     */
    public void addNews(AggregatedFeedItem item) {
        mData.add(item);
        TYPE_NEWS_SET.add(mData.size() - 1);
        // Rebinds the whole list rather than just the new row, so every visible holder binds again
        // on each add.
        notifyDataSetChanged();
    }

    /**
     * Same append-and-record pattern as addNews, into the stream video set.
     */
    public void addStreamVid(AggregatedFeedItem item) {
        mData.add(item);
        TYPE_STREAM_VID_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same pattern, into the match set.
     */
    public void addMatch(AggregatedFeedItem item) {
        mData.add(item);
        TYPE_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same pattern, into the promo set.
     */
    public void addPromo(AggregatedFeedItem item) {
        mData.add(item);
        TYPE_PROMO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same pattern, into the Twitter set.
     */
    public void addTwitter(AggregatedFeedItem item) {
        mData.add(item);
        TYPE_TWITTER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same pattern, into the Instagram set.
     */
    public void addInstagram(AggregatedFeedItem item) {
        mData.add(item);
        TYPE_INSTAGRAM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen; each holder's click handler calls exactly one of these with
     * the data for its item.
     */
    public interface AggregatedListener {
        void onVideoItemClicked(String streamID);
        void onNewsItemClicked(View view, News post);
        void onMatchItemClicked (Fixture fixture);
        void onPromoItemClicked(AggregatedFeedItem promoItem);
        void onSocialClicked(String externalURL);
        void SponsorClicked(String sponsorName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), because RecyclerView attaches holder
        // views itself.
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_STREAM_VID:
                view = inflater.inflate(R.layout.gc2_aggregated_video_item, parent, false);
                return new StreamVidViewHolder(view);
            case TYPE_TWITTER:
                view = inflater.inflate(R.layout.aggregated_twitter, parent, false);
                return new TwitterViewHolder(view);
            case TYPE_INSTAGRAM:
                view = inflater.inflate(R.layout.aggregated_instagram, parent, false);
                return new InstagramViewHolder(view);
            case TYPE_MATCH:
                view = inflater.inflate(R.layout.aggregated_match_item, parent, false);
                return new MatchViewHolder(view);
            case TYPE_PROMO:
                view = inflater.inflate(R.layout.gc2_aggregated_promo_item, parent, false);
                return new PromoViewHolder(view);
            case TYPE_NEWS:
                view = inflater.inflate(R.layout.gc2_aggregated_news_item, parent, false);
                return new NewsViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_NEWS:
                NewsViewHolder nvh = (NewsViewHolder) holder;
                nvh.bind((AggregatedFeedItem) mData.get(position));
                break;
            case TYPE_STREAM_VID:
                StreamVidViewHolder svvh = (StreamVidViewHolder) holder;
                svvh.bind((AggregatedFeedItem) mData.get(position));
                break;
            case TYPE_MATCH:
                MatchViewHolder mvh = (MatchViewHolder) holder;
                mvh.bind((AggregatedFeedItem) mData.get(position));
                break;
            case TYPE_PROMO:
                PromoViewHolder pvh = (PromoViewHolder) holder;
                pvh.bind((AggregatedFeedItem) mData.get(position));
                break;
            case TYPE_TWITTER:
                TwitterViewHolder tvh = (TwitterViewHolder) holder;
                tvh.bind((AggregatedFeedItem) mData.get(position));
                break;
            case TYPE_INSTAGRAM:
                InstagramViewHolder ivh = (InstagramViewHolder) holder;
                ivh.bind((AggregatedFeedItem) mData.get(position));
                break;


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because each add method puts an index into exactly one set, the order of these checks
        // does not change the result; -1 comes back only for a position none of the add methods
        // recorded.
        if (TYPE_NEWS_SET.contains(position))
            return TYPE_NEWS;
        else if (TYPE_STREAM_VID_SET.contains(position))
            return TYPE_STREAM_VID;
        else if (TYPE_MATCH_SET.contains(position))
            return TYPE_MATCH;
        else if (TYPE_PROMO_SET.contains(position))
            return TYPE_PROMO;
        else if (TYPE_TWITTER_SET.contains(position))
            return TYPE_TWITTER;
        else if (TYPE_INSTAGRAM_SET.contains(position))
            return TYPE_INSTAGRAM;
        else
            return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holder for news rows; the item's content is parsed into a News model on every bind.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatImageView image;
        AppCompatTextView date;
        AppCompatTextView category;
        AppCompatTextView title;

        public NewsViewHolder(View view) {
            super(view);
            this.view = view;

            image = (AppCompatImageView) view.findViewById(R.id.news_item_image);
            date = (AppCompatTextView) view.findViewById(R.id.news_item_date);
            category = (AppCompatTextView) view.findViewById(R.id.news_item_category);
            title = (AppCompatTextView) view.findViewById(R.id.news_item_title);

        }

        public void bind(final AggregatedFeedItem aggregatedFeedItem) {
            // The content is turned back into a JSON string so Gson can map it onto News.
            String gsonString = aggregatedFeedItem.getContent().toString();
            final News newsItem = gson.fromJson(gsonString, News.class);

            if (newsItem != null) {
                title.setText(newsItem.getPostTitle());
                date.setText(DateUtil.formatNewsDate(newsItem.getPublishedDateTime()));
                category.setText(newsItem.getPostCategoryName());

                if (newsItem.getImageData() != null) {
                    if (newsItem.getImageData().getKey() != null) {
                        // The image URL is the handler base, then a fixed "678x516/" size segment,
                        // then the image key; no key means no load, so a recycled view may keep
                        // its previous image.
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + "678x516/" + newsItem.getImageData().getKey()).into(image);
                    }
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the image view along with the parsed post, not the row that was
                        // tapped.
                        mCallback.onNewsItemClicked(image, newsItem);
                    }
                });
            }
        }
    }

    public class StreamVidViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private AppCompatTextView duration;
        private AppCompatImageView image;
        private AppCompatImageView icon;
        private AppCompatTextView date;
        private AppCompatTextView category;
        private AppCompatTextView title;

        /**
         * Holds the item from the latest bind so the image override check reads the current item.
         */
        private AggregatedFeedItem aggregatedFeedItem;


        public StreamVidViewHolder(View view) {
            super(view);
            this.view = view;


            duration = (AppCompatTextView) view.findViewById(R.id.video_item_duration);
            image = (AppCompatImageView) view.findViewById(R.id.video_item_image);

            icon = (AppCompatImageView) view.findViewById(R.id.video_item_icon);

            date = (AppCompatTextView) view.findViewById(R.id.video_item_date);
            category = (AppCompatTextView) view.findViewById(R.id.video_item_category);
            title = (AppCompatTextView) view.findViewById(R.id.video_item_title);

        }

        public void bind(AggregatedFeedItem aggregatedFeedItem) {

            this.aggregatedFeedItem = aggregatedFeedItem;
            // Title and click handler are cleared first so that if parsing fails below, a recycled
            // row shows no stale title and cannot fire the previous item's video.
            title.setText(null);
            view.setOnClickListener(null);

            try {
                JSONObject jsonObject = new JSONObject(aggregatedFeedItem.getContent().toString());

                // getString throws JSONException when a key is missing, which skips the rest of
                // this block and leaves the row without a click handler.
                String videoTitle = jsonObject.getString("title");
                if (videoTitle != null) {
                    title.setText(videoTitle);
                }

                // The date comes from the feed item itself, not from the content JSON.
                date.setText(DateUtil.formatNewsDate(aggregatedFeedItem.getPublishDateTime()));

                final String videoID = jsonObject.getString("streamID");

                // Records whether a custom image was loaded, so the generated thumbnail is only
                // used as a fallback.
                boolean doneImage = false;

                //String image override
                if (this.aggregatedFeedItem.getImageData() != null) {

                    if (this.aggregatedFeedItem.getImageData().getKey() != null) {

                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)
                                + "678x516/" + this.aggregatedFeedItem.getImageData().getKey()).into(image);

                        doneImage = true;
                    }

                }

                if (!doneImage) {

                    String partnerId = mContext.getString(R.string.stream_amg_partner_id);

                    if (videoID != null && partnerId != null) {

                        // Template with placeholder tokens replaced below; PARTID occurs twice, so
                        // with partner id 123 and video id abc the path reads
                        // /p/123/sp/12300/…/entry_id/abc/….
                        String thumbPattern = "https://open.http.mp.brivolix.com/p/PARTID/sp/PARTID00/thumbnail/entry_id/VIDID/version/100002/acv/202/width/592/height/351";

                        String url = thumbPattern.replace("PARTID", partnerId);
                        url = url.replace("VIDID", videoID);

                        Glide.with(mContext).load(url).into(image);
                    }

                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // videoID is final so the click handler can capture the value parsed in
                        // this bind.
                        mCallback.onVideoItemClicked(videoID);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public class TwitterViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView text;
        AppCompatTextView handle;

        public TwitterViewHolder(View view) {
            super(view);
            this.view = view;

            image = (AppCompatImageView) view.findViewById(R.id.twitter_image);
            text = (AppCompatTextView) view.findViewById(R.id.twitter_text);
            handle = (AppCompatTextView) view.findViewById(R.id.twitter_handle);
        }

        public void bind(AggregatedFeedItem aggregatedFeedItem) {
            // Social images load from the image data's location as a full address, unlike news and
            // promo rows, which prefix a key with the image handler URL.
            if (aggregatedFeedItem.getImageData() != null) {
                Glide.with(mContext).load(aggregatedFeedItem.getImageData().getLocation()).into(image);
            }

            String gsonString = aggregatedFeedItem.getContent().toString();
            // Handle and click handler are reset first so a failed parse leaves neither behind
            // from a recycled row.
            handle.setText(null);
            view.setOnClickListener(null);
            try {
                final JSONObject jsonObject = new JSONObject(gsonString);
                String textMessage = jsonObject.getString("html");
                if (textMessage != null) {
                    // From Android N the flag form of fromHtml is used; older versions only have
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text.setText(Html.fromHtml(textMessage, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        text.setText(Html.fromHtml(textMessage));
                    }
                }

                String twitterHandle = jsonObject.getString("handle");
                if (twitterHandle != null) {
                    handle.setText(twitterHandle);
                }

                // A missing externalUrl throws, so the row stays unclickable because its handler
                // was cleared above.
                final String externalUrl = jsonObject.getString("externalUrl");

                if (externalUrl != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onSocialClicked(externalUrl);
                        }
                    });

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class InstagramViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView handle;

        public InstagramViewHolder(View view) {
            super(view);
            this.view = view;

            image = (AppCompatImageView) view.findViewById(R.id.instagram_image);
            handle = (AppCompatTextView) view.findViewById(R.id.instagram_handle);
        }

        public void bind(AggregatedFeedItem aggregatedFeedItem) {
            if (aggregatedFeedItem.getImageData() != null) {
                Glide.with(mContext).load(aggregatedFeedItem.getImageData().getLocation()).into(image);
            }

            // Same reset-then-parse order as the Twitter holder: a failed parse leaves an empty
            // handle and no click handler.
            handle.setText(null);
            view.setOnClickListener(null);
            try {
                final JSONObject jsonObject = new JSONObject(aggregatedFeedItem.getContent().toString());
                String instaHandle = jsonObject.getString("handle");
                if (instaHandle != null) {
                    handle.setText(instaHandle);

                }

                // The tap target comes from the content's externalUrl and goes to the same
                // onSocialClicked callback as Twitter rows.
                final String externalUrl = jsonObject.getString("externalUrl");

                if (externalUrl != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onSocialClicked(externalUrl);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView compLogo;

        private AppCompatImageView homeCrest;
        private AppCompatTextView homeScore;
        private AppCompatTextView homeTeam;

        private AppCompatImageView awayCrest;
        private AppCompatTextView awayScore;
        private AppCompatTextView awayTeam;

        private AppCompatButton matchButton;

        public MatchViewHolder(View view) {
            super(view);

            compLogo = view.findViewById(R.id.agg_match_comp_logo);
            homeCrest = view.findViewById(R.id.agg_match_home_crest);
            awayCrest = view.findViewById(R.id.agg_match_away_crest);
            homeScore = view.findViewById(R.id.agg_match_home_score);
            homeTeam = view.findViewById(R.id.agg_match_home_team);
            awayScore = view.findViewById(R.id.agg_match_away_score);
            awayTeam = view.findViewById(R.id.agg_match_away_team);
            matchButton = view.findViewById(R.id.agg_match_button);

        }

        /**
         * Team data index 0 fills the home views and index 1 the away views, so the fixture must
         * carry at least two team entries.
         */
        public void bind(AggregatedFeedItem aggregatedFeedItem) {
            String gsonString = aggregatedFeedItem.getContent().toString();
            final Fixture fixture = gson.fromJson(gsonString, Fixture.class);
            if (fixture != null) {

                // The short team name is preferred; the full name is used only when no short name
                // is present.
                if (fixture.getTeamData().get(0).getShortTeamName() != null) {
                    homeTeam.setText(fixture.getTeamData().get(0).getShortTeamName());
                } else {
                    homeTeam.setText(fixture.getTeamData().get(0).getTeamName());
                }

                if (fixture.getTeamData().get(1).getShortTeamName() != null) {
                    awayTeam.setText(fixture.getTeamData().get(1).getShortTeamName());
                } else {
                    awayTeam.setText(fixture.getTeamData().get(1).getTeamName());
                }

                homeScore.setText(fixture.getTeamData().get(0).getScore());
                awayScore.setText(fixture.getTeamData().get(1).getScore());

                if (fixture.getCompetitionIcons() != null) {
                    // Standard images use the handler base plus the stored path as is; the custom
                    // variants further down add ".png".
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                            .fitCenter()
                            .into(compLogo);
                }

                if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                            .fitCenter()
                            .into(homeCrest);
                }

                if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                            .fitCenter()
                            .into(awayCrest);
                }

                // Custom images take precedence over the standard ones
                if (fixture.getCompetitionIconCustom() != null) {
                    // These loads run after the standard ones into the same views; Glide cancels a
                    // view's earlier request when a new one targets it, which is how the custom
                    // image wins.
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                            .fitCenter()
                            .into(compLogo);
                }

                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(homeCrest);
                }

                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(awayCrest);
                }

                // Only the button opens the match; tapping elsewhere on the row does nothing.
                matchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onMatchItemClicked(fixture);
                    }
                });

            }
        }
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private AppCompatImageView image;

        public PromoViewHolder(View view) {
            super(view);

            this.view = view;
            image = (AppCompatImageView) view.findViewById(R.id.promo_image);
        }

        public void bind(final AggregatedFeedItem aggregatedFeedItem) {
            //Glide from here
            if (aggregatedFeedItem.getImageData() != null) {
                // Unlike news and video rows, no size segment is added: the key follows the
                // handler URL directly, and centerCrop fills the promo frame.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + aggregatedFeedItem.getImageData().getKey())
                        .centerCrop()
                        .into(image);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole feed item is passed back, so the listener decides what the promo
                    // opens.
                    mCallback.onPromoItemClicked(aggregatedFeedItem);
                }
            });

        }
    }


}
