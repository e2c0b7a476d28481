/*
 * Shows the stream play list in a swipe-to-refresh recycler and handles taps on its rows.
 * onViewCreated sets up the grid, shows the spinner, asks StreamPlayDataService for the feed, and
 * registers for login, logout and entitlement broadcasts. Each feed delivered to the callback
 * rebuilds the list in setupStreamingCards. A refresh comes from the swipe gesture or from one of
 * those broadcasts, and the receiver is unregistered in onDestroyView. Listen and locked taps go
 * to the hosting MainActivity or to a packages dialog.
 */
package io.velbetia.gamechanger.streamplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.velbetia.gamechanger.MainActivity;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.databinding.FragmentTvStreamingBinding;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.versions.av.data.StreamPlayDataService;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment;

public class StreamPlayFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, StreamPlayAdapter.ClickListener {

    private static final String TAG = "TVStreamingFragment";

    private FragmentTvStreamingBinding binding;

    private Context mContext;
    private GridLayoutManager mGridLayoutManager;
    private StreamPlayAdapter mAdapter;
    private StreamPlayDataService streamPlayDataService;
    private StreamPlayDataService.Callback streamPlayDataCallback;

    // MARK:- Lifecycle

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTvStreamingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = this.getContext();
        configureGridLayout();

        binding.swipeRefresh.setOnRefreshListener(this);
        // The spinner stays on until setupStreamingCards runs with the first feed.
        binding.swipeRefresh.setRefreshing(true);

        // Every feed the service delivers, whether on first load or on refresh, lands in
        // setupStreamingCards.
        streamPlayDataCallback = feed -> setupStreamingCards(feed);
        streamPlayDataService = new StreamPlayDataService(streamPlayDataCallback, mContext);
        streamPlayDataService.getStreamPlayFeed();

        registerBroadcastReceivers();
    }

    @Override
    public void StreamFixtureWatch(StreamFixture item, MediaDatum feedData, String fixtureKey) {

    }

    /**
     * Tablets get 2 columns, or 3 in landscape; upcoming fixtures take one column each and every
     * other row spans the full width. Phones use a single column. For example, a landscape tablet
     * shows a full-width header followed by upcoming fixtures three to a row.
     */
    private void configureGridLayout() {

        if (getResources().getBoolean(R.bool.is_tablet)) {
            int spans = 2;

            int orientation = mContext.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) spans = 3;

            int finalSpans = spans;
            mGridLayoutManager = new GridLayoutManager(mContext, spans);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads mAdapter at layout time, so the lookup follows whichever adapter
                    // setupStreamingCards installed last.
                    if (mAdapter.getItemViewType(position) == StreamPlayAdapter.TYPE_UPCOMING_FIXTURE)
                        return 1;
                    else
                        return finalSpans;
                }
            });
        } else {
            mGridLayoutManager = new GridLayoutManager(mContext, 1);
        }
        binding.streamPlayRecycler.setLayoutManager(mGridLayoutManager);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager so the span count follows the new orientation.
        configureGridLayout();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerBroadcastReceivers; this one call removes the receiver from all three
        // filters.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    private void setupStreamingCards(StreamPlayFeed streamPlayFeed) {

        binding.swipeRefresh.setRefreshing(false);

        // A new adapter for each feed means a refresh replaces the list instead of appending to
        // it.
        mAdapter = new StreamPlayAdapter(mContext, this);
        binding.streamPlayRecycler.setOnFlingListener(null);
        binding.streamPlayRecycler.setAdapter(mAdapter);
        // Reattaches the current layout manager, which configureGridLayout may have replaced.
        binding.streamPlayRecycler.setLayoutManager(mGridLayoutManager);

        boolean hasLive = false;
        for (StreamFixture fixture : streamPlayFeed.getStreamFixtures()) {
            if (fixture.hasLiveMedia()) {
                mAdapter.addLiveFixture(fixture);
                hasLive = true;
            }
        }
        // The login box is shown only when there are no live fixtures and nobody is signed in.
        if (!hasLive && !LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn())
            mAdapter.addLoginBox();

        // Fixtures without live media go under a single header
        if (streamPlayFeed.getStreamFixtures().size() > 0) {
            boolean headerSet = false;
            for (StreamFixture fixture : streamPlayFeed.getStreamFixtures()) {
                if (!fixture.hasLiveMedia()) {
                    if (!headerSet) {
                        mAdapter.addHeader();
                        headerSet = true;
                    }
                    mAdapter.addUpcomingFixture(fixture);
                }
            }
        }

        // Worked case: two live fixtures and three others give live, live, header, then three
        // upcoming rows, six in all. With no fixtures and a signed-in user, nothing is added
        // before this line, so the list gets the empty row.
        if (mAdapter.getItemCount() == 0) mAdapter.addEmpty();
    }

    // MARK:- Click Listeners

    @Override
    public void StreamFixtureListen(StreamFixture item, MediaDatum feedData, String fixtureKey) {
        // Requires the host activity to be MainActivity; playback is keyed by the feed entry id
        // and the fixture key.
        Log.d(TAG, "StreamFixtureListen");
        ((MainActivity) getActivity()).getMediaControlListener().playStreamFeedAudio(feedData.getEntryId(), fixtureKey, item);
    }

    @Override
    public void StreamLocked() {
        Log.d(TAG, "StreamLocked");
        // Signed-out users are sent to the account tab, and signed-in users get the packages
        // dialog.
        if (!LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn())
            ((MainActivity) getActivity()).getNavigationHandler().goToAccountTab();
        else
            showPackagesDialog();
    }

    @Override
    public void onRefresh() {
        // The service answers through the callback set in onViewCreated, which rebuilds the list.
        if (streamPlayDataService != null) streamPlayDataService.getStreamPlayFeed();
    }

    private void showPackagesDialog() {
        String title = mContext.getString(R.string.packages_dialog_title);
        // Built on the fragment's context; the Cancel button has no listener, so it only closes
        // the dialog.
        new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage("Your current membership does not allow this media to play. Would you like to view packages?")
                .setPositiveButton("View Packages", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String url = mContext.getString(R.string.stream_view_packages);
                        ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(), Uri.parse(url));
                    }
        })
                .setNegativeButton("Cancel", null).show();
    }

    // MARK:- Receivers

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three actions triggers a full feed reload, so login and entitlement
            // changes update which rows appear.
            switch (intent.getAction()) {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    Log.d(TAG, "MESSAGE RECEIVED - " + intent.getAction());
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    private void registerBroadcastReceivers() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));
    }
}
