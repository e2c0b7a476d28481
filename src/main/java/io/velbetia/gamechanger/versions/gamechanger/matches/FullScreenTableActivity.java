/*
 * Shows one team's league table full screen: the team ID arrives as the "TEAM_ID" intent extra,
 * getTablesData fetches the table for it, and the response handler hands the parsed TableData to
 * addDataToAdapter, which rebuilds the list. Swipe-to-refresh and onRefresh repeat the same fetch
 * with the stored teamId. The adapter's close callback finishes the activity. Each fetch replaces
 * the adapter rather than updating the old one.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenTableActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, TablesAdapter.OnClickListener {

    private static final String TAG = "FullScreenTableActivity";

    private RecyclerView mRecyclerView;
    private TablesAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Fixture fixture;
    private TableData tableData;
    /**
     * Kept from the intent so that onRefresh and the adapter built in addDataToAdapter use the
     * same team.
     */
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_table);

        // use a linear layout manager
        mRecyclerView = (RecyclerView) findViewById(R.id.tables_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Begin refreshing
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows from the start and is cleared by addDataToAdapter or by the error
        // handler.
        swipeRefreshLayout.setRefreshing(true);


        Intent intent = getIntent();
        // TablesFragment puts this extra with putSerializable, but its value is a String, so
        // getStringExtra reads it under the same key.
        teamId = intent.getStringExtra("TEAM_ID");
        getTablesData(teamId);
    }

    private void getTablesData(String teamID) {

        swipeRefreshLayout.setRefreshing(true);
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.LEAGUE_TABLE_URL);
        // appendQueryParameter encodes the value, so teamID "12" yields the league table URL
        // followed by "?teamID=12".
        builder.appendQueryParameter("teamID", teamID);
        String url = builder.build().toString();
        Log.d(TAG, url);

        //Request a JSON object response from the provided URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                (JSONObject response) -> {

                    Log.d(TAG, response.toString());

                    Gson gson = new Gson();

                    try {

                        // The "body" field carries the table as JSON text, which Gson parses a
                        // second time into TableData. A missing field throws JSONException, and
                        // text that cannot be read as a table throws JsonParseException.
                        tableData = gson.fromJson(response.getString("body"), TableData.class);

                        addDataToAdapter(tableData);

                    } catch (JSONException | JsonParseException e) {
                        e.printStackTrace();
                    }

                }, error -> {
                    Log.d(TAG, error.toString());
                    swipeRefreshLayout.setRefreshing(false);
                });

        // 5000 is passed together with the policy's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);

    }

    private void addDataToAdapter(TableData tableData) {

        // A new adapter is built on every response, so a refresh starts from an empty list instead
        // of appending standings to the old ones.
        mAdapter = new TablesAdapter(getApplicationContext(), teamId, this, true);
        mRecyclerView.setAdapter(mAdapter);
        // The sticky header decoration is built on the previous adapter. Without removing it, each
        // refresh would stack another decoration on the list.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));
        // Header, columns and standings are added in this order. Standings are skipped when the
        // data has no league table.
        mAdapter.addHeader(tableData);
        mAdapter.addColumns();
        if (tableData.getLeagueTable() != null) {
            mAdapter.addData(tableData.getLeagueTable().getTeamStandings());
        }
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        getTablesData(teamId);
    }

    @Override
    public void GoFullScreen() {

    }

    @Override
    public void CloseFullScreen() {

        // Finishing the activity leaves the full-screen table and returns to the previous screen
        // in the back stack.
        finish();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so that views inflated in this activity go through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
