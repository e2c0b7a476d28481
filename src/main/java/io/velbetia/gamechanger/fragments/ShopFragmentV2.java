/*
 * Fetches the list of shop categories from the URL in a string resource and shows it in a grid,
 * with hero categories at full width and the others one per cell. The Volley reply's "body" value
 * is parsed by Gson into ShopCategory objects, which addDataToAdapter passes to a fresh
 * ShopMenuAdapter. Tapping a category sends an analytics event and opens its link in a Chrome tab,
 * with a UTM query appended. The column count depends on orientation, three in landscape and two
 * otherwise, and the shared columns field is read by the span lookup each time a row is laid out.
 */
package io.velbetia.gamechanger.fragments;

import android.content.Context;
import android.content.res.Configuration;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.ShopCategory;
import io.velbetia.gamechanger.v2.adapters.ShopMenuAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragmentV2 extends BaseFragment implements ShopMenuAdapter.OnClickListener {

    private static final String TAG = "ShopFragmentV2";

    private View view;

    private Context mContext;

    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private ShopMenuAdapter mAdapter;

    private List<ShopCategory> shopCategories;

    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Read by the span lookup at layout time, so changing it also changes how wide hero rows are.
     */
    private int columns = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_shop, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the application context that onAttach may have stored, so later calls use the
        // fragment's own context.
        mContext = getContext();

        mRecyclerView = view.findViewById(R.id.shop_recycler);

        // The request runs asynchronously, so the background below is applied before any
        // categories arrive.
        getShopCategories();

        setCustomBackgroundImage();
    }

    private void setCustomBackgroundImage(){
        // getIdentifier returns 0 when no mipmap has this name, and then the layout keeps its
        // default background.
        int resId = mContext.getResources().getIdentifier("notifications_background_image",
                "mipmap", mContext.getPackageName());

        if (resId > 0){
            RelativeLayout relativeLayout = view.findViewById(R.id.shop_fragment_container);
            relativeLayout.setBackgroundResource(resId);
        }
    }

    /**
     * Called only when the loaded list has no hero item; the logo is hidden when no "store_logo"
     * mipmap exists.
     */
    private void showShopLogo(){
        AppCompatImageView shopLogo = view.findViewById(R.id.shop_logo);

        int resId = mContext.getResources().getIdentifier("store_logo",
                "mipmap", mContext.getPackageName());

        if (resId > 0){
            shopLogo.setImageResource(resId);
            shopLogo.setVisibility(View.VISIBLE);
        } else {
            shopLogo.setVisibility(View.GONE);
        }
    }

    private void getShopCategories(){
        Uri.Builder builder = new Uri.Builder();
        // The whole resource string is used as the path with no query parameters, so it must
        // already be a complete URL.
        builder.encodedPath(mContext.getString(R.string.ecommerce_links));

        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        try {
                            // A reply without a "body" key throws JSONException, which is only
                            // logged, and then no categories are shown.
                            shopCategories = gson.fromJson(response.getString("body"), new TypeToken<List<ShopCategory>>(){}.getType());
                            addDataToAdapter(shopCategories);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request is only logged, and the screen stays empty with no
                        // retry beyond the policy below.
                        Log.d(TAG, error.toString());
                    }
                }
        );

        // The first attempt times out after 5000 ms; Volley's default retry count and backoff
        // multiplier then apply.
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getRequest.setRetryPolicy(policy);

        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(getRequest);
    }

    /**
     * Each call builds a new adapter, so categories from an earlier load are not kept.
     */
    private void addDataToAdapter(List<ShopCategory> shopCategories){
        mAdapter = new ShopMenuAdapter(mContext, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        boolean hasHeroShopItem = false;

        // Sets isTablet, which onConfigurationChanged checks before rebuilding the grid.
        isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
        orientation = mContext.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            columns = 3;
        } else {
            columns = 2;
        }

        mGridLayoutManager = new GridLayoutManager(mContext, columns);
        // For example, in landscape columns is 3, so a hero row (view type 0) takes all three
        // spans and other items sit three to a row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // Hero rows (view type 0) span the full width
                return viewType == 0 ? columns : 1;
            }
        });

        // This grid manager replaces the linear one set above, so the categories are laid out as a
        // grid.
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        // Categories go to the adapter in server order, with getHero deciding whether each is
        // added as a hero or as an item.
        for (ShopCategory shopItem : shopCategories){
            if (shopItem.getHero()){
                hasHeroShopItem = true;
                mAdapter.addHero(shopItem);
            } else {
                mAdapter.addItem(shopItem);
            }
        }

        if (!hasHeroShopItem){
            showShopLogo();
        }
    }

    /**
     * A category with a null link does nothing: no analytics event is sent and no tab opens.
     */
    @Override
    public void onCategorySelected(ShopCategory categorySelected) {
        // Tracking
        if (categorySelected.getLink() != null){
            HashMap<String, String> params = new HashMap<>();
            params.put("Shop_Category", categorySelected.getCategory());
            params.put("Shop_Url", categorySelected.getLink());

            AnalyticsManager.getInstance(mContext).sendEvent("Shop_Category_Selected", params);

            String linkToUse = categorySelected.getLink();

            String utmLink = mContext.getString(R.string.ecommerce_utm_link);

            // An empty UTM string leaves the link unchanged. Otherwise it is joined with "?", or
            // with "&" when the link already contains "?", so existing query parameters are kept.
            if (utmLink != null && utmLink.length() > 0){
                linkToUse += (linkToUse.contains("?") ? "&" : "?") + utmLink;
            }

            Uri uri = Uri.parse(linkToUse);
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(uri);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d(TAG, "onConfigurationChanged");

        // The orientation comes from newConfig here, but the tablet branch below reads it again
        // from the resources.
        orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            columns = 3;
        } else {
            columns = 2;
        }

        // Before the data has loaded there is no grid manager, and the columns value is simply
        // kept for addDataToAdapter.
        if (mGridLayoutManager != null){
            mGridLayoutManager.setSpanCount(columns);
        }

        // isTablet only becomes true in addDataToAdapter, so this branch is skipped before data
        // has loaded and on non-tablets. The replacement lookup spans the full width for hero
        // rows by view type.
        if (isTablet){
            isTablet = getResources().getBoolean(R.bool.is_tablet);
            orientation = getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                columns = 3;
            } else {
                columns = 2;
            }

            mGridLayoutManager = new GridLayoutManager(mContext, columns);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mAdapter.getItemViewType(position) == 0 ? columns : 1;
                }
            });

            mRecyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets a context only if none is stored yet, so tracking has one before onActivityCreated
        // runs.
        if (mContext == null){
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public void onResume() {
        // Sends a screen view event every time the fragment resumes, including on return from a
        // Chrome tab.
        super.onResume();
        // Tracking
        AnalyticsManager.getInstance(mContext).sendEvent("Shop_Screen_Views", null);
    }
}
