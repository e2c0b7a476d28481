/*
 * Shows a RecyclerView list of stream fixtures, and each row starts with its watch/listen area
 * locked. Binding a row resets its per-row state and fills in the fixture details. It then asks a
 * session endpoint about the first video entry and the first audio entry. A reply that passes the
 * status and field checks stores a session key and sets up that button. Setting up a button also
 * polls the entry's live-status URL, and only a live reply reveals the button and the live
 * animation while hiding the locked view. Clicks go to the listener given to the constructor, and
 * every request goes through the shared Volley queue.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.auth0.android.jwt.JWT;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brivolix.paymentsdk.models.PaymentResponse;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.VideoUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * The Upcoming Fixture / Stream Play adapter.
 */
public class StreamPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "StreamPlayAdapter";

    // Member data
    private Context mContext;
    /**
     * Kept as passed, not copied. getItemCount treats null as zero rows, but onBindViewHolder
     * indexes it directly.
     */
    private List<StreamFixture> mData;
    /**
     * Receives clicks from every row: watch, listen, or the locked button.
     */
    private ClickListener mCallback;

    // Callback interface
    public interface ClickListener {
        /**
         * The session key is the one stored for the chosen entry during the current bind, and can
         * be null if no accepted session reply set it.
         */
        void StreamFixtureWatch(StreamFixture fixture, MediaDatum mediaData, String kSession);
        void StreamFixtureListen(StreamFixture fixture, MediaDatum mediaData, String kSession);
        /**
         * Called with no arguments from the locked button of any row.
         */
        void StreamLocked();
    }

    // Constructor
    public StreamPlayAdapter(@NonNull Context context, @NonNull List<StreamFixture> data, @NonNull ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mData = data;
    }

    /**
     * There is only one view type, and inflating with attachToRoot false leaves attaching to the
     * RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.v2_stream_play_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * View holder for a stream fixture item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {

        // Member data
        View view;

        // View elements
        LottieAnimationView liveIndicator;
        AppCompatImageView image, homeCrest, awayCrest;
        LinearLayout watchButton, listenButton, lockedContainer, buttonsContainer;
        AppCompatTextView upcomingText, compName, eventDate, eventLocation;
        AppCompatButton lockedButton;
        RelativeLayout detailsContainer;
        /**
         * Position of the last bind, recorded on each bind.
         */
        int pos;
        /**
         * Fixture of the current bind. Live-status replies compare it by identity with the fixture
         * they were sent for, so a reply arriving after the holder is recycled is dropped.
         */
        StreamFixture streamFixture;
        /**
         * First video and first audio entry of the bound fixture. The click listeners read these
         * and the session replies match on them, so bind clears them before new requests start.
         */
        MediaDatum videoMediaData;
        MediaDatum audioMediaData;
        /**
         * Session keys from accepted replies, passed to the listener on click. They are reset on
         * every bind so a recycled row cannot reuse another fixture's key.
         */
        String videoKsession = null;
        String audioKsession = null;
        /**
         * Set by the first live reply for the bound fixture, and cleared by bind.
         */
        boolean buttonLive = false;

        /**
         * Looks each view up once per holder so bind can reuse the references.
         */
        public ItemViewHolder(View v) {
            super(v);
            view = v;
            liveIndicator = view.findViewById(R.id.stream_play_live);
            image = view.findViewById(R.id.stream_play_image);
            watchButton = view.findViewById(R.id.stream_play_button_video);
            listenButton = view.findViewById(R.id.stream_play_button_audio);
            upcomingText = view.findViewById(R.id.stream_play_upcoming);
            lockedContainer = view.findViewById(R.id.stream_play_locked);
            buttonsContainer = view.findViewById(R.id.stream_play_buttons_container);
            lockedButton = view.findViewById(R.id.stream_play_locked_button);
            detailsContainer = view.findViewById(R.id.stream_play_details_container);
            compName = view.findViewById(R.id.stream_play_competition);
            eventDate = view.findViewById(R.id.stream_play_date);
            eventLocation = view.findViewById(R.id.stream_play_stadium);
            homeCrest = view.findViewById(R.id.stream_play_home_crest);
            awayCrest = view.findViewById(R.id.stream_play_away_crest);
        }

        /**
         * Holders are recycled, so the order matters. The per-row state is cleared first, then
         * details and title are set, then every action view is hidden and the locked view shown,
         * and only then are the network requests started. Replies from those requests may arrive
         * after bind returns and change visibility then.
         */
        public void bind(final StreamFixture data, final int position) {
            pos = position;
            streamFixture = data;
            buttonLive = false;
            videoKsession = null;
            audioKsession = null;
            videoMediaData = null;
            audioMediaData = null;

            // Colour the live indicator
            setLiveIndicatorColours();

            // App config
            boolean mUseThumbnailOnly = mContext.getResources().getBoolean(R.bool.stream_play_use_thumbnail_only);
            boolean mHideDetailsBackground = mContext.getResources().getBoolean(R.bool.stream_play_hide_details_background);

            // Setup the fixture data
            if (!mUseThumbnailOnly) {
                if (data.getCompetition() != null && data.getCompetition().getName() != null) {
                    compName.setText(data.getCompetition().getName());
                }
                if (data.getStadium() != null && data.getStadium().getName() != null) {
                    eventLocation.setText(data.getStadium().getName());
                }
                if (data.getStartDate() != null) {
                    eventDate.setText(DateUtil.formatVideoDateTime(mContext, data.getStartDate()));
                }
                // A team with no logo gets an INVISIBLE crest, which keeps its space in the
                // layout, while a team with a logo gets the crest loaded by Glide.
                if (data.getHomeTeam() != null) {
                    if (data.getHomeTeam().getLogo() != null) {
                        homeCrest.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(data.getHomeTeam().getLogo())
                                .into(homeCrest);
                    } else {
                        homeCrest.setVisibility(View.INVISIBLE);
                    }
                }
                if (data.getAwayTeam() != null) {
                    if (data.getAwayTeam().getLogo() != null) {
                        awayCrest.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(data.getAwayTeam().getLogo())
                                .into(awayCrest);
                    } else {
                        awayCrest.setVisibility(View.INVISIBLE);
                    }
                }
                detailsContainer.setVisibility(View.VISIBLE);
                // The transparent background is applied only when the resource flag is set.
                if (mHideDetailsBackground) {
                    detailsContainer.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                detailsContainer.setVisibility(View.GONE);
            }

            // Setup the title
            String titleText;
            // getType must not be null, as a switch on a null String throws NullPointerException.
            switch (data.getType()) {
                case "event":
                    if (data.getEventType() != null) {
                        // Capitalises the first letter only, so an event type "match" gives
                        // "Upcoming Match". An empty event type would throw on substring(0, 1).
                        String eventType =
                                data.getEventType().substring(0, 1).toUpperCase() + data.getEventType().substring(1);
                        titleText = "Upcoming " + eventType;
                    } else {
                        titleText = "Upcoming Event";
                    }
                    break;
                default:
                    titleText = "Upcoming Fixture";
            }
            upcomingText.setText(titleText);

            // Setup the button group
            watchButton.setVisibility(View.GONE);
            listenButton.setVisibility(View.GONE);
            upcomingText.setVisibility(View.VISIBLE);
            liveIndicator.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.GONE);
            lockedContainer.setVisibility(View.GONE);

            // Load the image thumbnail
            Glide.with(mContext).load(data.getThumbnail()).into(image);

            // By default, show the button as locked
            showLocked();

            // Entitlement Checks (the subscription type is fixed to PAID)
            switch ("PAID") {
                case "PAID":
                    checkEntitlements(data);
                    break;
            }
        }

        /**
         * Colours the Lottie layer "Live Text" with the text colour and the four circle layers
         * with the circle colour. Runs on each bind.
         */
        private void setLiveIndicatorColours() {
            colourKeyPath("Live Text", ContextCompat.getColor(mContext, R.color.live_animation_text));
            String[] circleNames = {"Circle", "Circle 2", "Circle 3", "Circle 4"};
            for (String name : circleNames) {
                colourKeyPath(name, ContextCompat.getColor(mContext, R.color.live_animation_circle));
            }
        }

        /**
         * The "**" wildcard matches the named layer and everything nested in it. SRC_ATOP paints
         * the colour over the layer's own pixels while keeping their alpha, so the shapes keep
         * their outlines.
         */
        private void colourKeyPath(String keyPath, final int colour) {
            liveIndicator.addValueCallback(
                    new KeyPath(keyPath, "**"),
                    LottieProperty.COLOR_FILTER,
                    new SimpleLottieValueCallback<ColorFilter>() {
                        @Override
                        public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                            return new PorterDuffColorFilter(
                                    colour,
                                    PorterDuff.Mode.SRC_ATOP
                            );
                        }
                    }
            );
        }

        /**
         * Show the button for a locked stream.
         */
        private void showLocked() {
            // Hides the upcoming title, so a locked row shows the locked button in its place.
            lockedContainer.setVisibility(View.VISIBLE);
            upcomingText.setVisibility(View.GONE);
            // Replaces any earlier listener, so each row has exactly one locked-click handler.
            lockedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.StreamLocked();
                }
            });
        }

        /**
         * Iterate over the event data for the Listen and Watch buttons.
         *
         * @param data StreamFixture
         */
        private void setupButtons(StreamFixture data) {
            // Takes only the first entry of each media type and sets up its button directly. The
            // flags stop later entries of the same type from replacing it. Each entry's media type
            // must be non-null, as equals is called on it.
            Log.d(TAG, "setupButtons");
            boolean videoSet = false;
            boolean audioSet = false;

            for (MediaDatum datum : data.getMediaData()) {
                if (!videoSet && datum.getMediaType().equals("video")) {
                    videoMediaData = datum;
                    setupVideoButton();
                    videoSet = true;
                }
                if (!audioSet && datum.getMediaType().equals("audio")) {
                    audioMediaData = datum;
                    setupAudioButton();
                    audioSet = true;
                }
            }
        }

        /**
         * Starts a live-status poll for the audio entry and sets the click listener. The listener
         * reads audioMediaData and audioKsession at click time, so values stored after this call
         * are the ones passed on. Each call sends another poll.
         */
        private void setupAudioButton() {
            Log.d(TAG, "setupAudioButton");
            pollLiveStatus(listenButton, audioMediaData);
            listenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (audioMediaData != null) {
                        mCallback.StreamFixtureListen(streamFixture, audioMediaData, audioKsession);
                    }
                }
            });
        }

        /**
         * Video counterpart of setupAudioButton: one live-status poll per call, plus a click
         * listener that reads the current video entry and key when pressed.
         */
        private void setupVideoButton() {
            Log.d(TAG, "getKSession: HERE 4");
            Log.d(TAG, "setupVideoButton");
            pollLiveStatus(watchButton, videoMediaData);
            watchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoMediaData != null) {
                        mCallback.StreamFixtureWatch(streamFixture, videoMediaData, videoKsession);
                    }
                }
            });
        }

        /**
         * Check the user's entitlements against the stream data entries.
         *
         * @param data StreamFixture data.
         */
        private void checkEntitlements(StreamFixture data) {
            // Uses the same first-of-type scan as setupButtons but only requests a session key per
            // entry; buttons are set up later from the session reply. For entries [video A, video
            // B, audio C], requests go out for A and C only.
            Log.d(TAG, "checkEntitlements");
            boolean videoSet = false;
            boolean audioSet = false;

            for (MediaDatum datum : data.getMediaData()) {
                if (!videoSet && datum.getMediaType().equals("video")) {
                    videoMediaData = datum;
                    getKSession(mContext, datum.getEntryId());
                    videoSet = true;
                }
                if (!audioSet && datum.getMediaType().equals("audio")) {
                    audioMediaData = datum;
                    getKSession(mContext, datum.getEntryId());
                    audioSet = true;
                }
            }
        }

        /**
         * Finds out if this entry is 'live'.
         *
         * @param data MediaDatum
         */
        private void pollLiveStatus(final LinearLayout button, MediaDatum data) {
            // Captures the fixture bound now, so the reply can tell whether the holder was rebound
            // while the request was in flight.
            Log.d(TAG, "pollLiveStatus");
            final StreamFixture fixture = streamFixture;
            Uri.Builder builder = new Uri.Builder();
            // encodedPath treats the stored live-status URL as already encoded, so it is not
            // escaped again.
            builder.encodedPath(data.getIsLiveUrl());
            String url = builder.build().toString();
            Log.d(TAG, url);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            // Drops the reply when the holder has since been bound to another
                            // fixture.
                            if (fixture != streamFixture) {
                                return;
                            }
                            // A reply without an isLive field counts as not live.
                            boolean isLive = response.optBoolean("isLive", false);
                            if (isLive) {
                                button.setVisibility(View.VISIBLE);
                                upcomingText.setVisibility(View.GONE);
                                liveIndicator.setVisibility(View.VISIBLE);
                                buttonsContainer.setVisibility(View.VISIBLE);
                                lockedContainer.setVisibility(View.GONE);
                                // Once one button is live, a later not-live reply for the other
                                // button leaves the upcoming text hidden. For example, video
                                // replies live and then audio replies not live: the watch button
                                // stays and the title stays hidden.
                                buttonLive = true;
                            } else if (!buttonLive) {
                                upcomingText.setVisibility(View.VISIBLE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, error.toString());
                        }
                    }
            );

            // Initial timeout of 5000 ms, with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyRequest.getInstance(mContext).addToRequestQueue(request);
        }

        /**
         * Check whether the current session has a valid entitlement for the entry.
         *
         * @param context The current context.
         * @param entryId The video entry.
         */
        public void getKSession(final Context context, final String entryId) {
            // A null entry id sends nothing, so that entry's button is never set up by this path.
            if (entryId != null) {
                Log.d(TAG, "getKSession: " + entryId);
                // Without a validated token no request is sent and the row stays locked.
                final JWT jwt = LoginManager.getInstance(mContext).getAuthMethod().getValidatedToken();
                if (jwt != null) {
                    Uri.Builder builder = new Uri.Builder();
                    // The base URL comes from resources. appendQueryParameter encodes the entry id
                    // and the token string as query values.
                    builder.encodedPath(context.getString(R.string.stream_ksession_url));
                    builder.appendQueryParameter("entryid", entryId);
                    builder.appendQueryParameter("apijwttoken", jwt.toString());

                    String url = builder.build().toString();

                    StringRequest request = new StringRequest(
                            Request.Method.GET,
                            url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Gson maps the reply text onto the payment response model,
                                    // whose fields are read directly below.
                                    final PaymentResponse result = new Gson().fromJson(response, PaymentResponse.class);
                                    // Check for matched payment and entitlements
                                    if (result.status == 0xFFFFFFFF &&
                                            result.currentCustomerSession != null &&
                                            result.currentCustomerSession.customerId != null &&
                                            result.kSession != null) {
                                        // The reply is matched to an entry by id, not by order. If
                                        // one id is both the video and the audio entry, both keys
                                        // are stored and both buttons are set up.
                                        if (videoMediaData != null) {
                                            if (entryId.equals(videoMediaData.getEntryId())) {
                                                videoKsession = result.kSession;
                                                setupVideoButton();
                                            }
                                        }
                                        if (audioMediaData != null) {
                                            if (entryId.equals(audioMediaData.getEntryId())) {
                                                audioKsession = result.kSession;
                                                setupAudioButton();
                                            }
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e(TAG, error.toString());
                                }
                            }
                    );

                    // A 3000 ms initial timeout, shorter than the 5000 ms used by the live-status
                    // and search requests.
                    request.setRetryPolicy(new DefaultRetryPolicy(3000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleyRequest.getInstance(context).addToRequestQueue(request);
                }
            }
        }

        /**
         * Check against the user's subscriptions.
         *
         * @param data StreamFixture data.
         */
        private void checkUserProfiles(StreamFixture data) {
            // Same first-of-type scan as checkEntitlements, but each chosen entry is looked up
            // through the video search feed instead of the session endpoint.
            Log.d(TAG, "checkProfiles");
            boolean videoSet = false;
            boolean audioSet = false;

            for (MediaDatum datum : data.getMediaData()) {
                if (!videoSet && datum.getMediaType().equals("video")) {
                    videoMediaData = datum;
                    getEntryProfile(datum.getEntryId());
                    videoSet = true;
                }
                if (!audioSet && datum.getMediaType().equals("audio")) {
                    audioMediaData = datum;
                    getEntryProfile(datum.getEntryId());
                    audioSet = true;
                }
            }
        }

        /**
         * Builds the search query from the entry id. For id "abc", the query value is
         * "(mediaData.entryId:abc)", which appendQueryParameter encodes into the URL. The reply is
         * converted back to a string and parsed into a VideoFeed by Gson.
         */
        public void getEntryProfile(String entryId) {
            Log.d(TAG, "getEntryProfile");
            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
            String queryString = "(mediaData.entryId:" + entryId + ")";
            builder.appendQueryParameter("query", queryString);
            String url = builder.build().toString();
            Log.d(TAG, url);

            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            VideoFeed videoFeed = new Gson().fromJson(response.toString(), VideoFeed.class);
                            handleVideoFeed(videoFeed);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, error.toString());
                        }
                    }
            );

            request.setRetryPolicy(new DefaultRetryPolicy(5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyRequest.getInstance(mContext).addToRequestQueue(request);
        }

        /**
         * Handles the returned video data from the AMG API.
         */
        private void handleVideoFeed(VideoFeed feed) {
            // Only the first item of a non-empty feed is used; a null or empty feed changes
            // nothing.
            if (feed != null && feed.getItemData() != null && feed.getItemData().size() > 0) {

                // Check the metaData for the userprofile property
                VideoData videoData = feed.getItemData().get(0);
                if (videoData != null) {
                    if (videoData.getMetaData() != null) {
                        if (videoData.getMetaData().getUserprofile() != null) {
                            String texted = videoData.getMetaData().getUserprofile();
                            // Set the locked button text
                            switch (texted) {
                                case "Paid":
                                    lockedButton.setBackgroundResource(R.drawable.button_stream_play_locked_paid);
                                    lockedButton.setText("Official Membership Required");
                                    break;
                                case "Freemium":
                                    lockedButton.setBackgroundResource(R.drawable.button_stream_play_locked);
                                    lockedButton.setText("Digital Membership Required");
                                    break;
                            }
                        }
                    }

                    // Check whether to show Watch or Listen button
                    if (videoMediaData != null) {
                        // Sets up the watch button only when the feed item's entry id matches the
                        // stored video entry and the entitlement check with a null third argument
                        // returns true. The key passed on click stays whatever was stored before.
                        if (videoData.getMediaData().getEntryId().equals(videoMediaData.getEntryId())) {
                            if (VideoUtil.checkVideoEntitlements(mContext, videoData, null)) {
                                setupVideoButton();
                            }
                        }
                    }
                    if (audioMediaData != null) {
                        // Same match and entitlement check as for video, here deciding whether the
                        // listen button is set up.
                        if (videoData.getMediaData().getEntryId().equals(audioMediaData.getEntryId())) {
                            if (VideoUtil.checkVideoEntitlements(mContext, videoData, null)) {
                                setupAudioButton();
                            }
                        }
                    }
                }
            }
        }
    }
}
