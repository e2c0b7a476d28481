/*
 * Fetches a team's league table over Volley and passes it to a Callback as one TableData object,
 * parsed with Gson from the response's "body" string. getTablesData queues the GET and returns,
 * and the result or an error arrives later through the callback given to the constructor.
 */
package io.velbetia.gamechanger.gamechangerV2.data;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TableData;

import org.json.JSONException;
import org.json.JSONObject;

public class TableDataService {

    private static final String TAG = "TableDataService";
    Context mContext;
    Callback mCallback;

    public TableDataService(Callback callback, Context context) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * The URL is base_api_url plus league_table_url, with teamID as the only query parameter.
     */
    public void getTablesData(String teamID) {
        Uri.Builder uriBuilder = new Uri.Builder();

        uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) +
                mContext.getString(R.string.league_table_url));
        uriBuilder.appendQueryParameter("teamID", teamID);
        String final_URL = uriBuilder.build().toString();

        Log.d(TAG, final_URL);

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, final_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                Gson gson = new Gson();

                try {
                    String str = response.getString("body");

                    // "body" is a JSON string holding a single object, so it is parsed straight
                    // into TableData without a TypeToken.
                    TableData td = gson.fromJson(str, TableData.class);

                    mCallback.notifyTableData(td);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without a readable "body" is wrapped in a VolleyError, so callers
                    // handle parse failures and network failures through the same notifyError
                    // method.
                    mCallback.notifyError(new VolleyError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                mCallback.notifyError(error);
            }
        });
        // 5000 ms for the first attempt, then one retry at 10000 ms, because a multiplier of 1
        // doubles the timeout.
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, //this is value of timeout
                1, //number of retries
                1));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jor);
    }

    public interface Callback {
        void notifyTableData(TableData td);

        void notifyError(VolleyError error);
    }
}
