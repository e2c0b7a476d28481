/*
 * Shows the paid members area, made of a back button, a horizontally scrolling strip of live
 * stream fixtures fetched over the network, and a two-tab pager of members video and news.
 * onCreateView inflates the layout and keeps its root view, and onActivityCreated then wires the
 * back button, starts the stream request and builds the tabs. The stream strip stays hidden unless
 * a response parses to a feed with at least one fixture. A watch or listen tap from the strip's
 * adapter sends an analytics event, then opens the video player or passes the entry to the host
 * activity's audio player. onResume gives the window a transparent status bar and the members
 * background, and onPause sets the status bar back to the theme's header colour.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.LiveVideoPlayerActivity;
import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.v2.adapters.MembersTabsPagerAdapter;
import io.velbetia.gamechanger.v2.adapters.StreamPlayAdapter;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.HashMap;

import org.json.JSONObject;

public class MembersAreaFragment extends BaseFragment implements StreamPlayAdapter.ClickListener {

    private static final String TAG = "MembersAreaFragment";

    /**
     * Set in onActivityCreated and read by the stream request, the adapter and analytics, so it is
     * null before that callback runs.
     */
    private Context mContext;
    /**
     * Root view kept from onCreateView; every findViewById in this class goes through it, so each
     * view lookup needs onCreateView to have run first.
     */
    private View view;

    private CustomTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Holds the most recently parsed feed; it is replaced on each successful response.
     */
    private StreamPlayFeed streamPlayFeed;
    private RecyclerView streamPlayRecycler;
    private StreamPlayAdapter adapter;
    private LinearLayout streamPlayContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_members_area, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be assigned before loadStreamPlay, which reads the stream URL string through this
        // context.
        mContext = getContext();

        final AppCompatImageButton backBtn = view.findViewById(R.id.toolbar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadStreamPlay();

        setupMembersTabs();
    }

    private void setupMembersTabs() {
        mContext = getContext();
        // Only the array's length is read here, so two blank tabs are added before the pager is
        // attached.
        String[] titles = new String[] { "Members Video", "Members News" };
        tabLayout = (CustomTabLayout) view.findViewById(R.id.tabs);
        // Clearing first keeps a repeated call from piling up extra tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        PagerAdapter pagerAdapter = new MembersTabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Moves the tab indicator when the user swipes pages; the selected listener below does the
        // reverse and moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadStreamPlay() {
        streamPlayContainer = (LinearLayout) view.findViewById(R.id.stream_play_container);
        // Hidden before the request is sent, so on an error or an empty feed the strip never
        // appears.
        streamPlayContainer.setVisibility(View.GONE);
        Uri.Builder uriBuilder = new Uri.Builder();
        // With no scheme or authority set, the built URI's string is just this already-encoded
        // path, taken unchanged from the string resource.
        uriBuilder.encodedPath(mContext.getString(R.string.stream_amg_stream_play_url));
        final String url = uriBuilder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gson = new Gson();
                        streamPlayFeed = gson.fromJson(response.toString(), StreamPlayFeed.class);

                        showStreamPlayFeed(streamPlayFeed);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; there is no retry beyond the policy below, and
                        // the strip stays hidden.
                        Log.d(TAG, error.toString());
                    }
                });

        // Five second timeout, one retry, and a backoff multiplier of 1, so Volley lets the retry
        // wait 5000 + 5000 × 1 = 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // Tagging lets queued requests for this screen be cancelled by tag through the request
        // queue.
        request.setTag(TAG);
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    private void showStreamPlayFeed(StreamPlayFeed feed) {
        if (feed != null) {
            // Assumes getStreamFixtures() returns a list; a feed with zero fixtures leaves the
            // strip hidden.
            if (feed.getStreamFixtures().size() > 0) {
                streamPlayRecycler = view.findViewById(R.id.stream_play_recycler);
                adapter = new StreamPlayAdapter(mContext, feed.getStreamFixtures(), this);

                // attachToRecyclerView throws if the RecyclerView already has a fling listener,
                // and clearing the listener right after keeps a later call with a new helper from
                // throwing, while snapping still runs from the helper's scroll listener.
                SnapHelper startSnap = new LinearSnapHelper();
                startSnap.attachToRecyclerView(streamPlayRecycler);
                streamPlayRecycler.setOnFlingListener(null);

                streamPlayRecycler.setAdapter(adapter);

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                streamPlayRecycler.setLayoutManager(layoutManager);

                // The only place the strip becomes visible, after the adapter and layout manager
                // are set.
                streamPlayContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records the entry id and fixture name, then opens the video player with the entry id passed
     * as the "ENTRY_ID" extra.
     */
    @Override
    public void StreamFixtureWatch(StreamFixture fixture, MediaDatum datum, String boxid) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("Live_Entry_ID", datum.getEntryId());
        analyticsData.put("Live_Name", fixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Watch", analyticsData);

        // launch video player activity
        Intent i = new Intent(getActivity(), LiveVideoPlayerActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("ENTRY_ID", datum.getEntryId());
        i.putExtras(extras);
        startActivity(i);
    }

    /**
     * Records a listen event, then casts the host to MainActivity, so hosting this fragment in any
     * other activity throws ClassCastException on a listen tap.
     */
    @Override
    public void StreamFixtureListen(StreamFixture fixture, MediaDatum datum, String boxid) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("Live_Entry_ID", datum.getEntryId());
        analyticsData.put("Live_Name", fixture.getName());
        AnalyticsManager.getInstance(mContext).sendEvent("Live_Fixture_Listen", analyticsData);

        ((MainActivity) getActivity()).playStreamFeedAudio(datum.getEntryId(), null, fixture);
    }

    /**
     * Locked streams trigger no action on this screen.
     */
    @Override
    public void StreamLocked() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getActivity().getWindow();
        Drawable background = getResources().getDrawable(R.drawable.background_membership_paid);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so the flag is added before the colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);

        // analytics
        AnalyticsManager.getInstance(mContext).sendEvent("Members_Area_Screen_Views", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Window window = getActivity().getWindow();
        // A translucent status bar ignores setStatusBarColor, so that flag is cleared before the
        // theme colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TypedValue value = new TypedValue();
        // The attribute must resolve to a colour resource, because its resourceId is what
        // ContextCompat.getColor loads on the next line.
        mContext.getTheme().resolveAttribute(R.attr.activity_header_color, value, true);
        window.setStatusBarColor(ContextCompat.getColor(mContext, value.resourceId));
    }

}
