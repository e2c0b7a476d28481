/*
 * Persists the videos2 config and membership table as Gson JSON in private SharedPreferences and
 * parses them again on every property read, so callers get a fresh copy of the last saved data.
 * Entitlements are kept in memory and announced through a local broadcast. Navigation helpers
 * start the player or browse activity with one serializable extra and a slide transition, and
 * prompt helpers show login, subscribe or error bottom sheets. Open members return defaults (free
 * level, not entitled, null factory and player) for subclasses to replace.
 */
package io.velbetia.gamechanger.videos2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.BespokeLogicLfc
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.billing.BillingManager
import io.velbetia.gamechanger.billing.BillingPromptCallback
import io.velbetia.gamechanger.videos2.models.FilterItem
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2Membership
import io.velbetia.gamechanger.videos2.ui.activities.Videos2BrowseActivity
import io.velbetia.gamechanger.videos2.ui.activities.Videos2PlayerActivity
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2ErrorBottomSheet
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlayerFragment
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveHeroViewHolder

import org.json.JSONObject

// Integration points and callbacks for the videos2 feature; override to customise behaviour.
open class VideosProvider(val context: Context) {

    /**
     * Shared by saveConfig, saveVideosMemberships and the config and videosMemberships getters, so
     * the stored JSON and the parsed types must stay in step.
     */
    private val gson: Gson = Gson()

    var userEntitlements: Any? = null
    /**
     * Stores the value, even null, and then broadcasts the result through the application context,
     * so receivers are notified even when no activity is passed in.
     */
    fun applyUserEntitlements(userEntitlements: Any?) {
        Log.d(TAG, "applyUserEntitlements: $userEntitlements")
        this.userEntitlements = userEntitlements

        // Receivers registered for the "entitlements-successful" action get this intent with no
        // extras and must read userEntitlements themselves.
        val entitlementsSuccessfulCommand = Intent("entitlements-successful")

        LocalBroadcastManager.getInstance(GamechangerApplication.appContext)
            .sendBroadcast(entitlementsSuccessfulCommand)
    }

    /**
     * Clears only the in-memory entitlements; the saved config and memberships stay in
     * preferences.
     */
    open fun logout() {
        userEntitlements = null
    }

    open fun onVideoClicked(activity: Activity?, videoData: Videos2Data?, relatedVideos: List<Videos2Data?>?) {
    }

    open fun startLiveAudio(activity: FragmentActivity?, data: Videos2Data?, id: String?, token: String?) {}

    // Entitlement level of the given video; the default is "free"
    open fun getEntitlementLevel(data: Videos2Data?): String? {
        return "free"
    }

    /**
     * A null activity does nothing; an IllegalStateException from showing the prompt is logged and
     * swallowed so the caller continues.
     */
    fun showLoginPrompt(activity: FragmentActivity?) {
        try {
            if (activity != null) {
                val supportFragmentManager = activity.supportFragmentManager
                BespokeLogicLfc.showLoginPrompt(supportFragmentManager)
            }
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Illegal state in showLoginPrompt!", e)
        }
    }

    /**
     * With billing enabled the subscribe sheet gets the callback; otherwise a fixed error sheet is
     * shown and the callback is never passed on.
     */
    fun showSubscribePrompt(activity: FragmentActivity?, callback: BillingPromptCallback) {
        if (activity != null) {
            try {
                if (BillingManager.getInstance(activity).billingEnabled()) {
                    val supportFragmentManager = activity.supportFragmentManager
                    BespokeLogicLfc.billingEnabledShowSubscribePromptBottomSheet(supportFragmentManager, callback)
                } else {
                    // billing is disabled, so show a subscription-required error instead
                    val error = JSONObject()
                    error.put("title", "Subscription Required")
                    error.put("detail", "You need a subscription to watch this content.")
                    val errorBottomSheet = io.velbetia.gamechanger.videos2.ui.fragments.Videos2ErrorBottomSheet.newInstance(error)
                    errorBottomSheet.show(activity.supportFragmentManager, "error")
                }
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Illegal state in showSubscribePrompt!", e)
            }
        }
    }

    /**
     * Unlike the other prompts this one does not catch IllegalStateException, so a failure while
     * showing the sheet reaches the caller.
     */
    fun showErrorPrompt(activity: FragmentActivity?, error: JSONObject?) {
        Log.d(TAG, "showErrorPrompt: $error")
        if (activity != null) {
            val errorBottomSheet = io.velbetia.gamechanger.videos2.ui.fragments.Videos2ErrorBottomSheet.newInstance(error)
            errorBottomSheet.show(activity.supportFragmentManager, "Videos2ErrorBottomSheet")
        }
    }

    /**
     * Null here; a subclass returns a factory when its view model needs constructor arguments.
     */
    open val viewModelFactory: ViewModelProvider.Factory? get() {
        return null;
    }

    /**
     * Reads config, which parses the stored JSON afresh, so each call returns a new list; null
     * when no config is saved or it has no filters.
     */
    fun getVideoFilters(): MutableList<Videos2Filter>? {
        val config = this.config
        if (config?.videoFilters != null) {
            Log.d(TAG, "getVideoFilters: " + gson.toJson(config.videoFilters))
            return config.videoFilters
        }

        return null
    }

    open fun getCategorySearchHandler(): String {
        return ""
    }

    /**
     * Example: categories named "Goals", null and one with no name give a "Category" filter with
     * the single item ("Goals", "Goals"); a null list gives a null item list.
     */
    fun mapCategoriesToFilter(categories: List<Videos2Category?>?): Videos2Filter {
        // categories without a name are skipped
        return Videos2Filter("Category",
            getCategorySearchHandler(),
            categories?.mapNotNull { it?.attributes?.name?.let { name -> FilterItem(name,
            name) } }?.toMutableList())
    }

    /**
     * Matches on label exactly and case-sensitively, returning the first hit or null.
     */
    fun getFilterByName(filterName: String): Videos2Filter? {
        return getVideoFilters()?.firstOrNull { it.label == filterName }
    }

    /**
     * The selected item is set on a freshly parsed copy, so the change lives only in the returned
     * filter and never reaches preferences. Example: ("Teams", "Reds") returns the Teams filter
     * with "Reds" selected, and null if either name is missing.
     */
    fun getFilterByNameAndValue(filterName: String, value: String): Videos2Filter? {
        val filters = getVideoFilters() ?: return null
        val filter = filters.firstOrNull { it.label == filterName } ?: return null
        val item = filter.filterItemList?.firstOrNull { it.name == value }

        if (item != null) {
            filter.selectedItem = item
            return filter
        }

        return null
    }

    /**
     * Subclasses can return a different holder; the default builds a LiveHeroViewHolder with this
     * provider's context.
     */
    open fun getLiveEventViewHolder(binding: ViewBinding, clickListener: (view: Videos2Data, id: String) -> Unit): RecyclerView.ViewHolder {
        return LiveHeroViewHolder(binding, context, clickListener)
    }

    /**
     * With a null activity the intent is built but nothing is started. The id goes in as the
     * "VIDEO_ID" extra for the player to load.
     */
    fun onVideoByID(activity: FragmentActivity?, videoId: String) {
        val intent = Intent(activity, Videos2PlayerActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("VIDEO_ID", videoId)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.enter_from_right,
            R.anim.exit_to_left
        );
    }

    /**
     * Passes the whole category as the "VIDEO_CATEGORY" extra, so Videos2Category must stay
     * Serializable.
     */
    open fun onCategoryClicked(activity: FragmentActivity?, category: Videos2Category) {
        val intent = Intent(activity, Videos2BrowseActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("VIDEO_CATEGORY", category)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
    }

    /**
     * Same as onCategoryClicked but with the "VIDEO_COLLECTION" extra; this one is not open.
     */
    fun onCollectionClicked(activity: FragmentActivity?, collection: Videos2Collection) {
        val intent = Intent(activity, Videos2BrowseActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("VIDEO_COLLECTION", collection)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
    }


    /**
     * Default false means every video is treated as not entitled, so handleEntitlementTag tries to
     * show a tag.
     */
    open fun checkUserEntitlement(data: Videos2Data?): Boolean {
        return false
    }

    // attach tag using dynamic styling from Videos2Membership
    fun handleEntitlementTag(data: Videos2Data?, tagView: AppCompatTextView) {
        // The tag is hidden first and shown only when a label is found; entitled users and null
        // data leave it hidden.
        if (data != null) {
            tagView.visibility = View.GONE
            if (!checkUserEntitlement(data)) {
                // With memberships saved, a level that maps to no entry keeps the tag hidden.
                // Example: the default "free" level has no case below, so no tag is shown; "paid"
                // is looked up under the key from the videos2_membership_entitlement string.
                val memberships = videosMemberships
                if (memberships != null) {
                    // Get the entitlement level string (e.g., "free", "member", "paid")
                    val entitlementLevel = getEntitlementLevel(data)

                    // Map the level string to the actual keys used in the local Map
                    val membership = when (entitlementLevel) {
                        "freemium" -> memberships["freemium"]
                        "member" -> memberships["member"]
                        "paid" -> memberships[context.getString(R.string.videos2_membership_entitlement)]
                        else -> null
                    }
                    if (membership != null) {
                        tagView.text = membership.title

                        // set Background Color
                        val tagBgColour: String? = membership.backgroundColour.ifEmpty { null }
                        if (tagBgColour != null) {
                            // The value must be in a form Color.parseColor accepts, such as
                            // "#RRGGBB" or "#AARRGGBB".
                            val bgColor = Color.parseColor(tagBgColour)
                            tagView.backgroundTintList = ColorStateList.valueOf(bgColor)
                        }
                        // set Text Color
                        val tagTextColour: String? = membership.textColour.ifEmpty { null }
                        if (tagTextColour != null) {
                            val textColor = Color.parseColor(tagTextColour)
                            tagView.setTextColor(textColor)
                            // The text colour is also applied to any compound drawables, so icons
                            // match the label.
                            setDrawableColor(tagView, textColor)
                        }

                        tagView.visibility = View.VISIBLE
                    }
                } else {
                    // With no memberships saved the raw level string is shown, for example "free"
                    // by default.
                    tagView.text = getEntitlementLevel(data)
                    tagView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Null until saveVideosMemberships has been called; each read parses the stored JSON into a
     * new map.
     */
    val videosMemberships: Map<String, Videos2Membership>? get() {
        val sharedPref = context.getSharedPreferences(VIDEOS_PROVIDER_PREFS, Context.MODE_PRIVATE)
        val json = sharedPref.getString(VIDEOS_PROVIDER_MEMBERSHIPS, null) ?: return null
        val type = object : TypeToken<Map<String, Videos2Membership>>() {}.type
        return gson.fromJson<Map<String, Videos2Membership>?>(json, type)
    }

    /**
     * apply writes to disk in the background, but the new value is visible at once to the config
     * getter.
     */
    fun saveConfig(config: Videos2Config) {
        val sharedPref = context.getSharedPreferences(VIDEOS_PROVIDER_PREFS, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(VIDEOS_PROVIDER_CONFIG, gson.toJson(config))
            apply()
        }
    }

    fun saveVideosMemberships(memberships: Map<String, Videos2Membership>) {
        val sharedPref = context.getSharedPreferences(VIDEOS_PROVIDER_PREFS, Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(VIDEOS_PROVIDER_MEMBERSHIPS, gson.toJson(memberships))
            apply()
        }
    }

    // Helper function to set the color of the drawables
    private fun setDrawableColor(textView: AppCompatTextView, color: Int) {
        textView.compoundDrawables
            .filterNotNull()
            .forEach { drawable ->
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
    }

    /**
     * Null by default; a subclass supplies the fragment the player should host.
     */
    open val playerFragment: Videos2PlayerFragment? get() {
        return null;
    }

    /**
     * Null by default, so no player activity class is offered unless a subclass overrides this.
     */
    open val playerActivity: Class<*>? get() {
        return null;
    }

    /**
     * Parses the stored JSON on every access and returns null if saveConfig has never run.
     */
    val config: Videos2Config? get() {
        val sharedPref = context.getSharedPreferences(
            VIDEOS_PROVIDER_PREFS, Context.MODE_PRIVATE)
        val json = sharedPref.getString(VIDEOS_PROVIDER_CONFIG, null)
        return if (json != null) {
            gson.fromJson(json, Videos2Config::class.java)
        } else null
    }

    /**
     * All three preference keys share the single VIDEOS_PROVIDER_PREFS file.
     */
    companion object {
        private const val TAG = "Videos2Provider"
        private const val VIDEOS_PROVIDER_PREFS = "VIDEOS_PROVIDER_PREFS"
        private const val VIDEOS_PROVIDER_CONFIG = "VIDEOS_PROVIDER_CONFIG"
        private const val VIDEOS_PROVIDER_MEMBERSHIPS = "VIDEOS_PROVIDER_MEMBERSHIPS"
        const val VIDEOS_FILTER_TEAM = "Teams"
    }
}
