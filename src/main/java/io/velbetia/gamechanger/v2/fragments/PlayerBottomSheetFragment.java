/*
 * Shows a bottom sheet with a horizontal strip of favourite players and, below it, a snapping
 * carousel of at most searchMax recent updates (news, videos or both) for the selected player. The
 * sheet type, selected player and favourite list arrive as arguments. onActivityCreated reads
 * them, and addDataToAdapter fills the strip and starts loading. For any type other than NEWS, the
 * video search runs first and its callbacks, on success or failure, chain into the news search.
 * The news callbacks then call addFeedsToAdapter, which merges, sorts newest first and trims the
 * list. Tapping another favourite reruns the chain after cancelling pending requests, and tapping
 * an update opens the video player or the news screen.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.search.Hit;
import io.velbetia.gamechanger.models.search.NewsSearch;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.v2.activities.NativeNewsActivity;
import io.velbetia.gamechanger.v2.activities.VideoPlayerActivityV2;
import io.velbetia.gamechanger.v2.adapters.BottomSheetFavPlayerAdapter;
import io.velbetia.gamechanger.v2.adapters.PlayerUpdatesAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class PlayerBottomSheetFragment extends BottomSheetDialogFragment implements PlayerUpdatesAdapter.ClickListener, BottomSheetFavPlayerAdapter.ClickListener {

    private static final String TAG = "PlayerBottomSheetFrag";
    /**
     * Caps both the page size sent with each search request and the number of merged updates
     * shown. With 5 videos and 5 news items, 10 are merged and only the first 5 after sorting are
     * displayed.
     */
    private int searchMax = 5;
    private View view;
    private Context mContext;
    private RecyclerView playerUpdatesRecyclerView;
    private RecyclerView favPlayersRecyclerView;
    private List<Player> favPlayers;
    /**
     * Replaced by FavPlayerClicked, so it always holds the player whose updates are being loaded
     * or shown.
     */
    public Player selectedPlayer;
    private AppCompatTextView favPlayersTitle;
    private BottomSheetFavPlayerAdapter favPlayersAdapter;
    private RelativeLayout progressContainer;
    private FloatingActionButton fabCloseButton;
    /**
     * Compared with the PlayerBottomSheetTypes strings. Any value other than NEWS or VIDEO is
     * handled as the combined view. equals is called on it, so it must be set from the arguments
     * before updates load.
     */
    private String sheetType;
    private String teamId;
    /**
     * Carries the video search result across the asynchronous chain into the news callbacks. It is
     * set to null when the video request fails, so addFeedsToAdapter then adds no videos.
     */
    private VideoFeed videoFeed;
    /**
     * Kept so the previous helper can be detached before a new one is attached on reload, because
     * a SnapHelper refuses to attach to a RecyclerView that already has a fling listener.
     */
    private LinearSnapHelper snapHelper;
    /**
     * Both request fields are held only so getSelectedPlayerUpdate can cancel in-flight requests
     * when a different player is selected.
     */
    private JsonObjectRequest videoRequest;
    private JsonObjectRequest newsRequest;

    /**
     * Packs the sheet type, player and list into arguments so they survive fragment recreation.
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static PlayerBottomSheetFragment newInstance(Player selectedPlayer, List<Player> favPlayers, String sheetType) {
        Log.d(TAG, "newInstance SHEET TYPE 2: " + sheetType);
        PlayerBottomSheetFragment fragment = new PlayerBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("SHEET_TYPE", sheetType);
        args.putSerializable("SELECTED_PLAYER", selectedPlayer);
        args.putSerializable("FAV_PLAYERS", (Serializable) favPlayers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated and addFeedsToAdapter look up child views
        // through it later.
        view = inflater.inflate(R.layout.v2_fragment_player_bottom_sheet, container, false);
        return view;
    }

    /**
     * Binds views, reads the arguments and starts loading. Loading runs only when both the
     * selected player and the favourite list are present; otherwise the sheet shows just its
     * static layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        favPlayersTitle = view.findViewById(R.id.fav_players_title);
        favPlayersRecyclerView = view.findViewById(R.id.fav_players_recycler);
        favPlayersRecyclerView.setNestedScrollingEnabled(true);
        progressContainer = view.findViewById(R.id.progress_container);
        playerUpdatesRecyclerView = view.findViewById(R.id.player_updates_recycler);
        fabCloseButton = view.findViewById(R.id.fab_close_button);

        fabCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Bundle args = this.getArguments();

        if (args != null) {
            sheetType = args.getString("SHEET_TYPE");
            selectedPlayer = (Player) args.getSerializable("SELECTED_PLAYER");
            favPlayers = (List<Player>) args.getSerializable("FAV_PLAYERS");

            if (selectedPlayer != null &&favPlayers != null ) {
                addDataToAdapter(selectedPlayer, favPlayers);
            }

        }

        // Once the dialog is shown and laid out, the peek height is set to the sheet's full
        // measured height, so it opens fully expanded instead of at the default peek. Requesting
        // layout on the coordinator's parent applies the new height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the Material library's container id for BottomSheetDialog
                // content.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                parent.getParent().requestLayout();
            }
        });
    }

    /**
     * Titles the sheet with the known name, or the surname when the known name is null. The strip
     * gets a fresh adapter on every call, so selecting another player rebuilds it rather than
     * appending to it.
     */
    private void addDataToAdapter(Player selectedPlayer, List<Player> favPlayers) {

        if (selectedPlayer.getKnownName() != null) {
            favPlayersTitle.setText(selectedPlayer.getKnownName() + " updates");
        } else {
            favPlayersTitle.setText(selectedPlayer.getSurname() + " updates");
        }

        favPlayersAdapter = new BottomSheetFavPlayerAdapter(mContext, this);
        favPlayersRecyclerView.setOnFlingListener(null);
        favPlayersRecyclerView.setAdapter(favPlayersAdapter);
        favPlayersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        playerUpdatesRecyclerView.setVisibility(View.INVISIBLE); // Hide updates recycler view until updates loaded

        // Keeps the favourite list's order. The entry whose ID matches the selected player's goes
        // through addSelectedPlayer, and every other entry goes through addItem. getPlayerID is
        // dereferenced, so IDs must be non-null.
        for (Player favPlayer : favPlayers) {
            if (favPlayer.getPlayerID().equals(selectedPlayer.getPlayerID())) {
                favPlayersAdapter.addSelectedPlayer(favPlayer);
            } else {
                favPlayersAdapter.addItem(favPlayer);
            }
        }

        getSelectedPlayerUpdate(selectedPlayer);

    }

    /**
     * Cancelling first means a late response for the previously selected player is not delivered
     * and cannot overwrite the new player's updates. NEWS loads news only; every other type starts
     * with videos, which then trigger news.
     */
    private void getSelectedPlayerUpdate(Player selectedPlayer) {

        if (videoRequest != null) {
            videoRequest.cancel();
        }
        if (newsRequest != null) {
            newsRequest.cancel();
        }

        if (sheetType.equals(PlayerBottomSheetTypes.NEWS)) {
            loadPlayerNews(selectedPlayer);
        } else if (sheetType.equals(PlayerBottomSheetTypes.VIDEO)) {
            loadPlayerVideos(selectedPlayer);
        } else {
            loadPlayerVideos(selectedPlayer);
        }
    }

    /**
     * Reached only from the news request's callbacks. videoFeed is read only for non-NEWS types,
     * and then it was set by the latest video response, or is null if that request failed.
     */
    private void addFeedsToAdapter(VideoFeed videoFeed, List<News> newsList) {
        // A new adapter per load replaces any updates shown for the previous player.
        PlayerUpdatesAdapter playerUpdatesAdapter = new PlayerUpdatesAdapter(mContext, PlayerBottomSheetFragment.this);
        progressContainer.setVisibility(View.GONE);

        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(playerUpdatesRecyclerView);

        playerUpdatesRecyclerView.setOnFlingListener(null);
        playerUpdatesRecyclerView.setAdapter(playerUpdatesAdapter);
        playerUpdatesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The pager indicator is re-attached on every load so its dot count follows the new
        // adapter.
        ScrollingPagerIndicator playerUpdatesIndicator = view.findViewById(R.id.player_updates_indicator);
        playerUpdatesIndicator.attachToRecyclerView(playerUpdatesRecyclerView);

        List<Object> allUpdates = new ArrayList<>();

        // NEWS shows news only. VIDEO shows videos only; news was still fetched but its list is
        // ignored. Any other type shows both.
        if (sheetType.equals(PlayerBottomSheetTypes.NEWS)) {
            allUpdates.addAll(newsList);
        } else if (sheetType.equals(PlayerBottomSheetTypes.VIDEO)) {
            if (videoFeed != null) {
                allUpdates.addAll(videoFeed.getItemData());
            }
        } else {
            allUpdates.addAll(newsList);
            if (videoFeed != null) {
                allUpdates.addAll(videoFeed.getItemData());
            }
        }

        // Newest first: news by published date, videos by release date
        Collections.sort(allUpdates, new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {

                String news1Str = "";
                String news2Str = "";

                if (obj1 instanceof News) {
                    news1Str = ((News) obj1).getPublishedDateTime();
                }

                if (obj2 instanceof News) {
                    news2Str = ((News) obj2).getPublishedDateTime();
                }

                // Seeding the video keys with the news keys gives each object its own date string
                // whichever type it is. Ordering uses String.compareTo on the raw strings, so it
                // is chronological only when both feeds use the same fixed-width format.
                String video1Str = news1Str;
                String video2Str = news2Str;

                if (obj1 instanceof VideoData) {
                    video1Str = ((VideoData) obj1).getPublicationData().getReleaseFrom();
                }

                if (obj2 instanceof VideoData) {
                    video2Str = ((VideoData) obj2).getPublicationData().getReleaseFrom();
                }

                // Comparing obj2 against obj1 reverses natural order, giving newest first. For
                // example, key "b" sorts before key "a".
                return video2Str.compareTo(video1Str);
            }
        });

        // Sorted all items into array, now add them to the adapter

        if (allUpdates.size() > 0) {

            Log.d(TAG, "UPDATE OBJECTS = " + allUpdates.size());

            // Equivalent to min(size, searchMax). With 8 merged updates, 5 are kept; with 3, all 3
            // are kept.
            int maxSize = allUpdates.size() <= searchMax ? allUpdates.size() : searchMax;

            // subList is a view of allUpdates, which is read only here, so no copy is needed.
            List<Object> searchList = allUpdates.subList(0, maxSize);

            for (Object object : searchList) {

                if (object instanceof News) {
                    Log.d(TAG, "ADDING NEWS");
                    playerUpdatesAdapter.addNews((News) object);
                } else if (object instanceof VideoData) {
                    Log.d(TAG, "ADDING VIDEO");
                    playerUpdatesAdapter.addVideo((VideoData) object);
                }

            }

        }

        // Shown even when nothing was added, so an empty result leaves an empty carousel rather
        // than a hidden one.
        playerUpdatesRecyclerView.setVisibility(View.VISIBLE);

    } // End addFeedsToAdapter method

    /**
     * Searches videos by title, matching either the known name (or the surname when it is null) or
     * the first name, and shows the progress overlay until the news step finishes. Requests
     * nothing when the player is null.
     */
    private void loadPlayerVideos(Player selectedPlayer) {

        if (selectedPlayer != null) {

            String query;

            if (selectedPlayer.getKnownName() != null) {
                query = selectedPlayer.getKnownName();
            } else {
                query = selectedPlayer.getSurname();
            }

            progressContainer.setVisibility(View.VISIBLE);
            Uri.Builder builder = new Uri.Builder();
            // The base search path comes from a string resource, and appendQueryParameter encodes
            // the query values.
            builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
            builder.appendQueryParameter("query", "(metaData.title:" + query + ") OR query=(metaData.title:" + selectedPlayer.getFirstName() + ")");
            builder.appendQueryParameter("pageIndex", String.valueOf(0));
            builder.appendQueryParameter("pageSize", String.valueOf(searchMax));
            String url = builder.build().toString();

            Log.d(TAG, url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.d(TAG, response.toString());

                    Gson gson = new Gson();
                    // Stored in the field rather than passed along, because the news callback
                    // reads videoFeed when it builds the carousel.
                    videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                    // News is requested only after videos arrive. If the video request fails,
                    // news is still requested without videos.
                    loadPlayerNews(selectedPlayer);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                    videoFeed = null;
                    loadPlayerNews(selectedPlayer);
                }
            });
            videoRequest = jsonObjectRequest;

            // The first attempt times out after 5000 ms. With one retry and a backoff multiplier
            // of 1, Volley doubles the timeout to 10000 ms, so a failing request gives up after
            // about 15 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                    1,
                    1f));

            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

        }

    }

    /**
     * Searches news by the known name, or by "first surname" when it is null, asking the server
     * for the newest searchMax results sorted by published date.
     */
    private void loadPlayerNews(Player selectedPlayer) {

        if (selectedPlayer != null) {

            String query;

            if (selectedPlayer.getKnownName() != null) {
                query = selectedPlayer.getKnownName();
            } else {
                query = selectedPlayer.getFirstName() + " " +selectedPlayer.getSurname();
            }

            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_list_url) + "search/");
            builder.appendQueryParameter("start", String.valueOf(0));
            builder.appendQueryParameter("size", String.valueOf(searchMax));
            builder.appendQueryParameter("query", query);
            builder.appendQueryParameter("sort", "published_date desc");
            String url = builder.build().toString();

            Log.d(TAG, url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.d(TAG, response.toString());

                    Gson gson = new Gson();
                    NewsSearch newsSearch = gson.fromJson(response.toString(), NewsSearch.class);

                    List<News> newsList = new ArrayList<>();

                    // Each hit is mapped to a News object using the first element of its title,
                    // published-date and slug lists, so every hit must carry non-empty values for
                    // those fields.
                    for (Hit hit : newsSearch.getHits().getHit()) {
                        News newsItem = new News();
                        newsItem.setPostTitle(hit.getFields().getTitle().get(0));
                        newsItem.setPublishedDateTime(hit.getFields().getPublishedDate().get(0));
                        newsItem.setPostSlug(hit.getFields().getSlug().get(0));
                        newsItem.setImageData(hit.getImageData());

                        newsList.add(newsItem);
                        Log.d(TAG, "Adding news search item - " + newsItem.getPostTitle());
                    }

                    // Passes the field, which holds the latest video result for non-NEWS types.
                    // For NEWS it is not read.
                    addFeedsToAdapter(videoFeed, newsList);
                    progressContainer.setVisibility(View.GONE);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                    // On failure the carousel is still built with an empty news list, so any
                    // videos already fetched are still shown.
                    addFeedsToAdapter(videoFeed, new ArrayList<News>());
                }
            });
            newsRequest = jsonObjectRequest;

            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                    1,
                    1f));

            VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);

        }

    }

    /**
     * The string constants are the values sheetType is checked against in getSelectedPlayerUpdate
     * and addFeedsToAdapter.
     */
    public class PlayerBottomSheetTypes {

        public static final String NEWS = "News";
        public static final String VIDEO = "Video";
        public static final String BOTH = "Both";
        public final int type;

        public PlayerBottomSheetTypes(int type) {
            this.type = type;
        }
    }

    /**
     * Replaces the selection and rebuilds the strip and updates from the original favourite list.
     * addDataToAdapter cancels any requests still running for the previous player.
     */
    @Override
    public void FavPlayerClicked(Player selectedPlayer) {
        this.selectedPlayer = selectedPlayer;
        addDataToAdapter(this.selectedPlayer, this.favPlayers);
    }

    @Override
    public void onVideoClicked(VideoData videoData) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivityV2.class);
        Bundle bundle = new Bundle();
        // The video player screen receives the whole VideoData object under VIDEO_DATA.
        bundle.putSerializable("VIDEO_DATA", videoData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // This method will get called when a News item tile has been clicked.
    @Override
    public void onNewsItemClicked(View view, News newsObj) {
        Intent intent = new Intent(getActivity(), NativeNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", newsObj);
        intent.putExtras(bundle);
        startActivity(intent);
        // Called right after startActivity so the news screen slides in from the right while this
        // one exits to the left.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

}
