/*
 * Shows a two-column grid of ticketing tiles and opens a tapped tile's link in a Chrome custom
 * tab. When the view is created it sets the background and logo images. If the
 * ticketing_token_required flag is on, it first requests a ticketing token for the signed-in user
 * and loads the tiles only after that request succeeds or fails. Otherwise it loads them at once
 * from stored config. A successful token response is kept in tokenResponse and later decides
 * whether a tile's link is wrapped behind the token's return URL.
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

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.FragmentTicketsBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.TicketingLink
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.ticketing.TicketingTokenResponse
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class TicketsFragment : BaseFragment(), TicketingMenuAdapter.OnClickListener {

  /**
   * Application context, used for resources, storage lookups and the adapter; the fragment's own
   * context is read separately, only to launch the tab.
   */
  private val mContext: Context = GamechangerApplication.appContext

  private lateinit var binding: FragmentTicketsBinding

  private var ticketingLinks: List<TicketingLink>? = null
  /**
   * Set only by a successful token response; while it is null, a tile tap opens the tile's plain
   * link.
   */
  private var tokenResponse: TicketingTokenResponse? = null

  private var topMarginView: View? = null
  private var mGridLayoutManager: GridLayoutManager? = null
  private var mAdapter: TicketingMenuAdapter? = null
  private var showBackButton: Boolean = false

  override fun setTopMarginView(topMarginView: View?) {
    this.topMarginView = topMarginView
  }

  /**
   * Returns the toolbar container, not the view stored by setTopMarginView, and needs binding to
   * exist, so it must not be called before onCreateView.
   */
  override fun getTopMarginView(): View? {
      return binding.toolbarViews
  }

  override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
    binding = FragmentTicketsBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setCustomBackgroundImage()
    showShopLogo()
    // With the flag on, getTicketingLinks runs from the token request's callbacks instead of here,
    // so tiles appear only once that request finishes.
    val tokenRequired = mContext.resources.getBoolean(R.bool.ticketing_token_required)
    if (tokenRequired) {
        getTicketingToken()
    } else{
        getTicketingLinks()
    }
    setupBackButton()
  }

  override fun onCategorySelected(category: TicketingLink?) {
      Log.d(TAG, "onCategorySelected")
      if ( category != null && category.link != null ) {
          // Log analytics event
          val data: HashMap<String,String?> = HashMap()
          data["Ticketing_Tile"] = category.category
          data["Ticketing_Url"] = category.link
          AnalyticsManager.sendEvent("Ticketing_Tile_Selected", data)
          // Open Chrome Custom Tab
          var link = category.link
          // With a returnurl in the token response, that URL becomes the base and the tile link is
          // appended URL-encoded, e.g. base "B?x=1" and tile link "a/b" give
          // "B?x=1&returnurl=a%2Fb"; '&' is appended as is, so the base is expected to already
          // carry a query string.
          if (tokenResponse != null) {
              if (tokenResponse?.returnurl != null) {
                  link = tokenResponse?.returnurl
                  if (tokenResponse != null) {
                      link += "&returnurl=" + Uri.encode(category.link)
                  }
              }
          }
          val uri = Uri.parse(link)
          // The fragment may be detached by the time of the tap; then no tab is opened.
          val context = context
          if (context != null) {
              ChromeTabLauncher.launchChromeTab(context, uri)
          }
      }
  }

    // Inner Functions
  private fun getTicketingLinks() {

    try {
        // Property config wins whenever it exists, even if it holds no ticketing links, with no
        // fallback to the general config; a missing list becomes empty so the grid is still set
        // up.
        val links: List<TicketingLink>? = if (StorageUtil.getInstance(mContext).getPropertyConfig() != null) {
            StorageUtil.getInstance(mContext).getPropertyConfig()?.core?.ticketingLinks
        } else {
            StorageUtil.getInstance(mContext).getConfig()?.core?.ticketingLinks
        }
        ticketingLinks = links ?: emptyList()
        addDataToAdapter(ticketingLinks)
    } catch (npe: NullPointerException) {
        Log.e(TAG , "failed to get ticketing links from saved Config data! ", npe)
    }
  }

  private fun getTicketingToken() {
      Log.d(TAG, "getTicketingToken started")
      val jwt = LoginManager.getAuthMethod(mContext).validatedToken
      val tokenEndpoint = mContext.getString(R.string.ticketing_token_endpoint)
      // Without an endpoint string or a validated user token, no request is made and tiles load
      // straight from config.
      if ((tokenEndpoint.isNotEmpty()) && (jwt != null)) { // endpoint configured and user token available
          Log.d(TAG, "getTicketingToken JWT not empty")
          val builder = Uri.Builder()
          builder.encodedPath(tokenEndpoint)
          // Request URL is the endpoint path plus the token's "sub" claim as one more path
          // segment, e.g. "api/token" and sub "42" give "api/token/42".
          builder.appendEncodedPath(jwt.getClaim("sub").asString())
          val reqUrl = builder.build().toString()
          Log.d(TAG, reqUrl)
          val jsObjRequest: JsonObjectRequest =
          object : JsonObjectRequest(Request.Method.GET, reqUrl, null, { response ->
              Log.d(TAG, "Ticketing token response received")
              val gson = Gson()
              tokenResponse = gson.fromJson(response.toString(), TicketingTokenResponse::class.java)
              Log.d(TAG, "JWT TOKEN response received: ${tokenResponse?.jwt != null}")
              // Success and error both go on to load the tiles; only success sets tokenResponse.
              getTicketingLinks()
          }, { error ->
              Log.d(TAG, "onErrorResponse")
              // On error tokenResponse is left unchanged, so taps open plain links.
              getTicketingLinks()
          }
          ) {
              override fun getHeaders(): Map<String, String> {
                  val params: MutableMap<String, String> = HashMap()
                  params["Content-Type"] = "application/json"
                  params["Authorization"] = jwt.toString()
                  return params
              }
          }
          // Replaces only the first retry-policy value with 5000, keeping the default retry count
          // and backoff multiplier.
          jsObjRequest.retryPolicy = DefaultRetryPolicy(
              5000,
              DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
              DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
          )
          OkHttpAdapter.enqueueRequest(jsObjRequest)
      } else { // no endpoint or no user token, load links directly
          Log.d(TAG, "getTicketingToken JWT empty")
          getTicketingLinks()
      }
  }

  private fun setupBackButton() {
    showBackButton = mContext.resources.getBoolean(R.bool.show_back_on_ticketing)
    binding.showBackButton = showBackButton
    if (showBackButton) {
      binding.toolbarBack.setOnClickListener { onBackPressed() }
    } else {
      // With no back button the title is centred horizontally; this cast requires the title's
      // layout params to be RelativeLayout params.
      var newLayoutParam = binding.toolbarTitle.getLayoutParams() as RelativeLayout.LayoutParams
      newLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL)
      binding.toolbarTitle.setLayoutParams(newLayoutParam)
    }
  }

  private fun setCustomBackgroundImage() {
    var notificationsBackground: Int
    notificationsBackground = if (mContext.resources.getBoolean(R.bool.use_menu_background)) {
      // Resolves an optional mipmap by name; getIdentifier returns 0 when the app has no such
      // resource, and then the layout's own background stays.
      mContext.getResources().getIdentifier("notifications_background_image", "mipmap", mContext.getPackageName())
    } else {
      mContext.getResources().getIdentifier("store_background_image", "mipmap", mContext.getPackageName())
    }
    if (notificationsBackground > 0) {
      binding.backgroundImage.setImageResource(notificationsBackground)
    }
  }

  private fun showShopLogo() {
    val ticketLogoView = binding.ticketLogo
    // The logo view is hidden entirely when the app has no ticketing_logo mipmap.
    val ticketLogo = mContext.resources.getIdentifier("ticketing_logo", "mipmap", mContext.packageName)
    if (ticketLogo > 0) {
      ticketLogoView.setImageResource(ticketLogo)
      ticketLogoView.visibility = View.VISIBLE
    } else {
      ticketLogoView.visibility = View.GONE
    }
  }


  private fun addDataToAdapter(ticketingLinks: List<TicketingLink>?) {
     if (ticketingLinks != null) {
         // Each call builds a new adapter and layout manager, replacing earlier ones; an empty
         // list still installs an empty grid.
         mAdapter = TicketingMenuAdapter(mContext, this)
         binding.ticketRecycler.adapter = mAdapter
         mGridLayoutManager = GridLayoutManager(mContext, 2)
         binding.ticketRecycler.layoutManager = mGridLayoutManager
         for (link in ticketingLinks) {
             mAdapter?.addHamburgerItem(link)
         }
     }
  }

  companion object {
      private const val TAG = "TicketsFragment"
  }
}
