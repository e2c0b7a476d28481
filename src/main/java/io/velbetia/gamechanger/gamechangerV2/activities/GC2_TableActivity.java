/*
 * Shows a full-screen league table for the team whose id arrives in the TEAM_ID intent extra.
 * onCreate and every swipe-to-refresh call getTablesData, which queues a Volley GET through the
 * shared VolleyRequest queue. The response's "body" string is parsed into TableData and handed to
 * addDataToAdapter, which builds a fresh adapter and sticky-header decoration each time. The
 * refresh spinner is turned on before each request and turned off on every outcome: success, null
 * data, JSON error or network error.
 */
package io.velbetia.gamechanger.gamechangerV2.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_TableAdapter;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import org.json.JSONException;
import org.json.JSONObject;

public class GC2_TableActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, GC2_TableAdapter.OnClickListener {

    private static final String TAG = "FullScreenTableActivity";

    /**
     * Application context, reused for the layout manager, string lookups, the request queue and
     * the adapter.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private GC2_TableAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private String teamId;
    private Fixture fixture;
    private TableData tableData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc2_activity_table_full_screen);
        mContext = getApplicationContext();


        //Get started with our recycler view
                mRecyclerView = (RecyclerView)findViewById(R.id.tables_recycler);
                // The application context is enough here because the layout manager only needs it
                // to lay out rows.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows before the first request. It is cleared once the request completes,
        // whether or not it succeeds.
        swipeRefreshLayout.setRefreshing(true);

        // The id is kept in a field so onRefresh and the adapter reuse the same team.
        teamId = getIntent().getStringExtra("TEAM_ID");
        getTablesData(teamId);
    }

    private void getTablesData(String team) {
        // Turned on here as well so swipe-triggered reloads show the spinner too, not only the
        // first load.
        swipeRefreshLayout.setRefreshing(true);

        //Prepare URL
        Uri.Builder builder = new Uri.Builder();
        // The base URL and league table path are joined as an already-encoded path, so they are
        // not escaped again; only the team query value is encoded by appendQueryParameter.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.league_table_url));
        String queryTeam = "teamID";
        builder.appendQueryParameter(queryTeam, team);
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Make our request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        Gson gsonBookmark = new Gson();
                        try {
                            // The payload is a JSON string nested under "body", so it is read as
                            // text and parsed a second time by Gson; a missing "body" key throws
                            // JSONException and goes to the catch below.
                            tableData = gsonBookmark.fromJson(response.getString("body"), TableData.class);
                            if (tableData != null) {
                                addDataToAdapter(tableData);
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                swipeRefreshLayout.setRefreshing(false);


            }
        });

        // Allows at most two attempts: the first times out after 5000 ms, and Volley grows the
        // timeout by timeout × multiplier, so the retry waits 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,//Timeout
                1,//retries
                1));//backoff multiplier
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);

    }

    private void addDataToAdapter(TableData tableData) {
        // A new adapter is built on every load, so a refresh replaces the old rows instead of
        // appending to them.
        mAdapter = new GC2_TableAdapter(mContext, teamId, 1, this);
        mRecyclerView.setAdapter(mAdapter);
        // Old decorations are bound to the previous adapter; removing them all stops sticky
        // headers stacking up after each refresh.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));

        // The header is added before the standings so it sits above them in the list.
        mAdapter.addHeaderFull(tableData);

        // A table without league data still shows its header, just with no standings rows.
        if(tableData.getLeagueTable() != null ) {
            mAdapter.addData(tableData.getLeagueTable().getTeamStandings());
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        getTablesData(teamId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void CloseFullScreen() {
        // The adapter's close callback ends this activity and returns to the previous screen.
        finish();
    }

    @Override
    public void GoFullScreen() {

    }
}
