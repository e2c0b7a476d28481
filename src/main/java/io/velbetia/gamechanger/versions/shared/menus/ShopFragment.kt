/*
 * Shows the ecommerce links from the saved config as a grid and opens a tapped link in a Chrome
 * custom tab. onViewCreated loads the links, fills the adapter, then sets the background image and
 * the back button. On a tap, an analytics event is sent and the UTM string from resources is added
 * to the link. The column count is shared by the span lookups, so a rotation changes the hero's
 * width too; mContext is set in onViewCreated, so every helper that reads it must run after that.
 */
package io.velbetia.gamechanger.versions.shared.menus

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FragmentShopBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.EcommerceLink
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class ShopFragment: BaseFragment(), ShopAdapter.OnClickListener {
    companion object {
        private const val TAG = "ShopFragmentV2"
    }

    /**
     * Read from a resource in setupBackButton and also passed into the binding, so the layout can
     * bind to it.
     */
    private var showBackButton: Boolean = false

    private lateinit var binding: FragmentShopBinding

    private var mAdapter: ShopAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null
    /**
     * Assigned at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var shopCategories: List<EcommerceLink>? = null

    /**
     * Stays -1 until addDataToAdapter reads the current configuration.
     */
    private var orientation = -1
    private var isTablet: Boolean = false
    /**
     * The span lookups read this when the grid is laid out, so changing it also changes the hero's
     * span; for example, in landscape it is 3, so a hero takes 3 cells and every other item takes
     * 1.
     */
    private var columns: Int = 2

    private var topMarginView: View? = null

    override fun setTopMarginView(view: View?) {
        topMarginView = view
    }

    /**
     * Returns the toolbar container no matter what setTopMarginView stored.
     */
    override fun getTopMarginView(): View = binding.toolbarViews

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShopBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()

        // Only a NullPointerException is caught; the background and back button are still set up
        // after it.
        try {
            val storageUtil = StorageUtil.getInstance(mContext)

            // Prefer the property config's links, fall back to the general config
            shopCategories = storageUtil?.getPropertyConfig()?.core?.ecommerceLinks
                ?: storageUtil?.getConfig()?.core?.ecommerceLinks

            // A null list leaves the recycler with no adapter and no layout manager.
            addDataToAdapter(shopCategories)
        } catch (npe: NullPointerException) {
            Log.e(TAG, "unable to retrieve ecommerce links from saved Config data!", npe)
        }

        setCustomBackgroundImage()

        setupBackButton()
    }

    private fun setupBackButton() {
        showBackButton = mContext.resources.getBoolean(R.bool.show_back_on_shop)
        binding.showBackButton = showBackButton

        if (showBackButton) {
            binding.toolbarBack.setOnClickListener {
                onBackPressed()
            }
        } else {
            // The cast expects the title's parent to be a RelativeLayout; without a back button
            // the title is centred horizontally.
            val params = binding.toolbarTitle.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.toolbarTitle.layoutParams = params
        }
    }

    private fun setCustomBackgroundImage() {
        // The background comes from the 'notifications_background_image' mipmap when the menu background is used,
        // otherwise from the 'store_background_image' mipmap
        val backgroundImageResource = if (mContext.resources.getBoolean(R.bool.use_menu_background)) {
            mContext.resources.getIdentifier("notifications_background_image", "mipmap", mContext.packageName)
        } else {
            mContext.resources.getIdentifier("store_background_image", "mipmap", mContext.packageName)
        }
        // getIdentifier returns 0 when no resource has that name, so the image from the layout is
        // kept.
        if (backgroundImageResource > 0) {
            binding.backgroundImage.setImageResource(backgroundImageResource)
        }
    }

    private fun showShopLogo() {
        val storeLogo = binding.shopLogo.findViewById<AppCompatImageView>(R.id.shop_logo)
        val storeLogoImageResource = mContext.resources.getIdentifier("store_logo", "mipmap", mContext.packageName)
        // The logo view is hidden when no store_logo mipmap exists.
        if (storeLogoImageResource > 0) {
            storeLogo.setImageResource(storeLogoImageResource)
            storeLogo.visibility = View.VISIBLE
        } else {
            storeLogo.visibility = View.GONE
        }
    }

    private fun addDataToAdapter(shopCategories: List<EcommerceLink>?) {
        if (shopCategories != null) {
            // Create an adapter and supply the data to be displayed.
            mAdapter = ShopAdapter(mContext, this)

            // Connect the adapter with the recycler view.
            binding.shopRecycler.adapter = mAdapter

            isTablet = mContext.resources.getBoolean(R.bool.is_tablet)
            orientation = mContext.resources.configuration.orientation
            // Portrait and every other orientation give 2 columns; only landscape gives 3.
            columns = if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 3 else 2

            // A grid layout manager (same underlying concept as list layout manager)
            mGridLayoutManager = GridLayoutManager(mContext, columns)

            // View type 0 (hero) spans the full row
            mGridLayoutManager?.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mAdapter?.getItemViewType(position) == 0) columns else 1
                }}

            // Associate the layout manager with the recycler view
            binding.shopRecycler.layoutManager = mGridLayoutManager

            // Records whether any link was flagged as hero; every hero link is passed to addHero
            // and every other link to addItem, in list order.
            var addHero = false

            // Loop through the shop categories list to fill the deck, card by card!
            for (sc in shopCategories) {
                if (sc.hero == true) {
                    addHero = true
                    mAdapter?.addHero(sc)
                } else {
                    mAdapter?.addItem(sc)
                }
            }

            // If there was no hero item...
            if (!addHero) {
                // The logo is shown only when the list has no hero, so the hero and the logo never
                // both fill that space.
                showShopLogo()
            }
        }
    }

    override fun onCategorySelected(category: EcommerceLink?) {
        // Links with no URL are ignored, and no analytics event is sent for them.
        if (category != null && category.link != null) {
            val parms = HashMap<String, String?>()
            parms["Shop_Category"] = category.category
            parms["Shop_Url"] = category.link

            val amhelper = AnalyticsManager
            amhelper.sendEvent("Shop_Category_Selected", parms)

            val link = StringBuilder(category.link)

            // An empty resource adds nothing; otherwise "shop?id=1" becomes "shop?id=1&" plus the
            // params, and a link with no '?' gets "?" instead.
            val params = mContext.getString(R.string.ecommerce_utm_link)
            if (params.isNotEmpty()) {
                link.append(if (link.contains('?')) "&" else "?")
                link.append(params)
            }

            // parse your URL into a URI
            val launchIntentUri = Uri.parse(link.toString())

            // If the fragment is detached by now, context is null and no tab is opened.
            this.context?.let {
                ChromeTabLauncher.launchChromeTab(it, launchIntentUri)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        orientation = newConfig.orientation
        columns = if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        // The existing manager gets the new span count; the span lookup picks up the new columns
        // value.
        mGridLayoutManager?.spanCount = columns

        // On tablets, the resources are read again, and a new manager with a new span lookup
        // replaces the old one; isTablet may turn false here, which stops this branch from running
        // on later changes.
        if(isTablet) {
            isTablet = resources.getBoolean(R.bool.is_tablet)
            orientation = resources.configuration.orientation
            columns = if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) 3 else 2
            mGridLayoutManager = GridLayoutManager(mContext, columns)
            mGridLayoutManager?.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mAdapter?.getItemViewType(position) == 0) columns else 1
                }}
            binding.shopRecycler.layoutManager = mGridLayoutManager
        }
    }

    override fun onResume() {
        super.onResume()
        val amhelper = AnalyticsManager
        // Sent on every resume, including a return from the custom tab.
        amhelper.sendEvent("Shop_Screen_Views", null)
    }
}
