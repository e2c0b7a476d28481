/*
 * Shows the featured match in a child fragment and keeps it up to date by polling while this
 * fragment is resumed. onResume runs a Handler task straight away. The task finds the child
 * fragment, shows the cached fixture on its first run, then sends a network request and re-posts
 * itself every INTERVAL milliseconds. The request callback passes the parsed fixture to the child
 * and writes it back to StorageUtil. onPause removes the queued task.
 */
package io.velbetia.gamechanger.versions.gamechanger.general;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.versions.gamechanger.latest.FeaturedMatchFragment;

public class LiveFragment extends BaseFragment {
    private static final String TAG = "LiveFragment";

    private Context mContext;
    private View view;
    private Fixture fixture;
    private FeaturedMatchFragment featuredMatchFragment;
    private NestedScrollView container;
    /**
     * Counts task runs over the fragment's whole life and is never reset, so only the very first
     * run, even across pause and resume, reads the cache.
     */
    private int updateCounter = 0;

    // Polling logic
    Handler mHandler = new Handler();
    private static final int INTERVAL = 60000; //1 minute
    Runnable mHandlerTask = new Runnable() {
        public void run() {
            // The child is looked up again on each run, so the request callback uses whichever
            // instance is attached now. If none is found, the run skips both the cache and the
            // network but still counts and re-posts.
            featuredMatchFragment = (FeaturedMatchFragment) getChildFragmentManager().findFragmentById(R.id.live_featured_match_fragment);
            if (featuredMatchFragment != null) {
                // first time load from cache
                if (updateCounter == 0) {
                    // The season flag is also read from the cache, so the first display does not
                    // wait for the network.
                    fixture = StorageUtil.getInstance(mContext).getFeaturedMatch();
                    boolean seasonEnded = StorageUtil.getInstance(mContext).getSeasonEnded();
                    if (fixture != null) featuredMatchFragment.updateMatchData(fixture, true, seasonEnded);
                }
                loadFeaturedMatch();
            }
            updateCounter++;
            // Re-posting here keeps the loop going on its own: the first run happens at 0 ms from
            // onResume, then at about 60000 ms, 120000 ms and so on, until onPause removes it.
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live, container, false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this.getContext();

    }

    private void loadFeaturedMatch() {
        Uri.Builder builder = new Uri.Builder();
        // The API path is set as an already encoded path, so it goes into the URL without being
        // encoded again.
        builder.encodedPath(GcApiUrlsJvm.FEATURED_MATCH_URL);
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            Log.d(TAG, response.toString());
            Gson gson = new Gson();
            // A missing seasonEnded flag is treated as false.
            boolean seasonEnded = response.optBoolean("seasonEnded", false);
            String body = response.optString("body", null);
            // The fixture arrives as a JSON string under body and is parsed separately with Gson.
            // Without it, the child still gets the season flag, with a null fixture.
            if (body != null) {
                Fixture lastFixture = gson.fromJson(body, Fixture.class);
                featuredMatchFragment.updateMatchData(lastFixture, true, seasonEnded);
                // cache match data locally
                StorageUtil.getInstance(mContext).saveFeaturedMatch(lastFixture);
            } else {
                featuredMatchFragment.updateMatchData(null, true, seasonEnded);
            }

        }, error -> {
            // Failures are only logged and the child is not updated; the next timer tick sends the
            // request again.
            Log.d(TAG, error.toString());
        });

        // 5000 is passed as the initial timeout, together with the class's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        OkHttpAdapter.INSTANCE.enqueueRequest(request);
    }

    void startRepeatingTask() {
        // Runs the first tick synchronously on the calling thread instead of posting it, so cached
        // data appears at once on resume.
        mHandlerTask.run();
    }

    void stopRepeatingTask() {
        // Removes only the queued next tick; a request already enqueued can still deliver its
        // callback afterwards.
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onResume() {
        super.onResume();

        // start featured match polling
        startRepeatingTask();
    }

    @Override
    public void onPause() {
        super.onPause();

        stopRepeatingTask();
    }
}
