/*
 * Shows a tile menu of ticketing links fetched from a web API and opens the chosen link in a
 * Chrome custom tab. onActivityCreated applies an optional background image and logo, looked up by
 * resource name. It then requests the links, and the response handler builds a two-column grid
 * adapter from them. Tile taps come back through onCategorySelected, which logs an analytics event
 * before launching the tab.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.TicketingLink;
import io.velbetia.gamechanger.v2.adapters.TicketingMenuAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketsFragmentV2 extends BaseFragment implements TicketingMenuAdapter.OnClickListener {

    // Log tag
    private static final String TAG = "TicketsFragmentV2";

    /**
     * onAttach sets this to the application context only while it is null. onActivityCreated then
     * replaces it with getContext(), and that is the value the later lookups, requests and
     * analytics use.
     */
    private Context mContext;

    // Recycler view
    private TicketingMenuAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Holds the most recent parsed response and is replaced on each successful request.
     */
    private List<TicketingLink> ticketingLinks;

    private View view;

    // Ticketing tab fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.v2_fragment_tickets, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get the context
        mContext = getContext();

        // These steps read mContext and the inflated view, so they have to run after both are set.
        setCustomBackgroundImage();
        showShopLogo();
        getTicketingLinks();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    private void setCustomBackgroundImage() {
        // getIdentifier returns 0 when no mipmap of this name exists, so the > 0 check keeps the
        // layout's default background in that case.
        int imageId = mContext.getResources().getIdentifier("notifications_background_image",
                "mipmap", mContext.getPackageName());
        if (imageId > 0) {
            RelativeLayout layout = view.findViewById(R.id.ticket_fragment_container);
            layout.setBackgroundResource(imageId);
        }
    }

    private void showShopLogo() {
        AppCompatImageView ticketingLogo = view.findViewById(R.id.ticket_logo);
        // The logo is looked up by name in the same way. If it is missing, the view is set to GONE
        // so it takes no space.
        int logoId = mContext.getResources().getIdentifier("ticketing_logo",
                "mipmap", mContext.getPackageName());
        if (logoId > 0) {
            ticketingLogo.setImageResource(logoId);
            ticketingLogo.setVisibility(View.VISIBLE);
        } else {
            ticketingLogo.setVisibility(View.GONE);
        }
    }

    private void getTicketingLinks() {
        Uri.Builder builder = new Uri.Builder();
        // The URL is the ticketing_links string with no query parameters.
        builder.encodedPath(mContext.getString(R.string.ticketing_links));
        String url = builder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            // The "body" field holds a JSON array as a string, which Gson parses
                            // into the link list. A missing "body" is only printed, and no adapter
                            // is built.
                            ticketingLinks = gson.fromJson(response.getString("body"), new TypeToken<List<TicketingLink>>() {
                            }.getType());
                            addDataToAdapter(ticketingLinks);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
            }
        });
        // Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        // Volley retries for a DefaultRetryPolicy
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Add request to queue
        VolleyRequest.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * Each call creates a new adapter, so the tiles come only from the latest response.
     */
    private void addDataToAdapter(List<TicketingLink> ticketingLinks) {
        mRecyclerView = view.findViewById(R.id.ticket_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Display the ticketing links
        mAdapter = new TicketingMenuAdapter(mContext, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        // This grid manager is the last one set, so the tiles appear in two columns.
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Links are added in the order the server returned them.
        for (TicketingLink link : ticketingLinks) {
            mAdapter.addItem(link);
        }
    }

    @Override
    public void onCategorySelected(TicketingLink ticketingLink) {
        // Get the ticketing link
        if (ticketingLink.getLink() != null) {
            // Track event
            HashMap<String, String> params = new HashMap<>();
            params.put("Ticketing_Tile", ticketingLink.getCategory());
            params.put("Ticketing_Url", ticketingLink.getLink());
            // The event records the tile's category and URL before the tab opens.
            AnalyticsManager.getInstance(mContext).sendEvent("Ticketing_Tile_Selected", params);
            Uri ticketLink = Uri.parse(ticketingLink.getLink());
            // The Chrome tab is launched through the hosting activity, not through the stored
            // context.
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(ticketLink);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Track screen view
        AnalyticsManager.getInstance(mContext).sendEvent("Tickets_Screen_Views", null);
    }
}
