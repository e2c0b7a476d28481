/*
 * Shows the social links held in the stored global variables as a vertical list. When a link is
 * tapped, it sends an analytics event and opens the URL in a Chrome tab, with the same UTM
 * handling as the shop. The links come from StorageUtil when the activity is created, with no
 * network request. If no globals or link list is stored, the list stays empty.
 */
package io.velbetia.gamechanger.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.SocialLinksAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.Globals;
import io.velbetia.gamechanger.models.SocialLink;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.HashMap;
import java.util.List;

public class SocialLinksFragment extends BaseFragment implements SocialLinksAdapter.OnClickListener {

    private static final String TAG = "SocialMenuFragment";

    private View view;

    private Context mContext;

    private RecyclerView mRecyclerView;
    private SocialLinksAdapter mAdapter;

    private boolean isTablet = false;
    private int orientation = -1;
    /**
     * Not read by this fragment's layout, which uses a single-column linear list.
     */
    private int columns = 1;

    private LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_social_menu, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();

        // Must run before setCustomBackgroundImage, which sets the background on this RecyclerView
        // rather than on a container.
        mRecyclerView = view.findViewById(R.id.social_menu_recycler);

        setCustomBackgroundImage();

        Globals globalVariables = StorageUtil.getInstance(mContext).getGlobalVariables();
        // Data is added only when both the globals and their link list are non-null.
        if (globalVariables != null && globalVariables.getSocialLinks() != null){
            addDataToAdapter(globalVariables.getSocialLinks());
        }
    }

    private void addDataToAdapter(List<SocialLink> links){
        mAdapter = new SocialLinksAdapter(mContext, this);

        // Replaced two lines below by linearLayoutManager, which is the manager that stays in use.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Links are added in stored order, one adapter item for each.
        for (SocialLink link : links){
            mAdapter.addItem(link);
        }
    }

    private void setCustomBackgroundImage(){
        int resId = mContext.getResources().getIdentifier("notifications_background_image",
                "mipmap", mContext.getPackageName());

        // A missing mipmap gives 0, and the list then keeps its default background.
        if (resId > 0){
            mRecyclerView.setBackgroundResource(resId);
        }
    }

    @Override
    public void onItemSelected(SocialLink selectedItem) {
        // Tracking
        if (selectedItem.getLink() != null){
            HashMap<String, String> params = new HashMap<>();
            params.put("Social_Link", selectedItem.getCategory());
            params.put("Social_Url", selectedItem.getLink());

            AnalyticsManager.getInstance(mContext).sendEvent("Social_Link_Selected", params);

            String linkToUse = selectedItem.getLink();

            // This is the same UTM string the shop uses. When it is non-empty it is joined to the
            // link with "?", or with "&" if the link already has a query string.
            String utmLink = mContext.getString(R.string.ecommerce_utm_link);

            if (utmLink != null && utmLink.length() > 0){
                linkToUse += (linkToUse.contains("?") ? "&" : "?") + utmLink;
            }

            Uri uri = Uri.parse(linkToUse);
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only until onActivityCreated replaces it with getContext().
        if (mContext == null){
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking
        AnalyticsManager.getInstance(mContext).sendEvent("Shop_Screen_Views", null);
    }
}
