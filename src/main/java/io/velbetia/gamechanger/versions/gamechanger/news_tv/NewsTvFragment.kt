/*
 * Shows a screen with a News tab and, unless the videos_tab_disabled boolean resource is true, a
 * Video tab, each page hosted in a ViewPager2 that the user cannot swipe. onViewCreated builds the
 * tabs and the pager adapter from one array of titles. It wires two listeners so that the selected
 * tab and the current page follow each other, and restyles each tab's text as it gains or loses
 * selection. It then starts network requests that store news categories, and video sections when
 * enabled, in StorageUtil. The view binding exists only between onCreateView and onDestroyView, so
 * posted tab selections check it before use.
 */
package io.velbetia.gamechanger.versions.gamechanger.news_tv

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.FragmentNewsTvBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.models.NewsCategory
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.gamechanger.general.ParentTabsPagerAdapter

import org.json.JSONException

class NewsTvFragment : BaseFragment() {
    /** Actual context  */
    var mContext: Context? = GamechangerApplication.getAppContext()

    /**
     * Filled from the "STARTING_TAB" argument in onViewCreated; stays null when there are no
     * arguments or the key is absent.
     */
    private var startingTabName: String? = null
    /**
     * Read from a resource in onViewCreated; decides both the tab count and whether the video
     * sections request is sent.
     */
    private var videosTabDisabled = false

    /**
     * Backing field for binding; set to null in onDestroyView, so code that may run after the view
     * is gone must test this field rather than use binding.
     */
    private var _binding: FragmentNewsTvBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewsTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTopMarginView(binding.toolbarViews)

        //Get the arguments if passed in
        val args = arguments
        // Without arguments the back button keeps the visibility from the layout.
        if (args != null) {
            startingTabName = args.getString("STARTING_TAB", null)
            // Defaults to true, so a missing key shows the back button.
            val showBackButton = args.getBoolean("SHOW_BACK_BUTTON", true)
            if (showBackButton) {
                binding.toolbarBack.visibility = View.VISIBLE
                binding.toolbarBack.setOnClickListener { onBackPressed() }
            } else {
                binding.toolbarBack.visibility = View.GONE
            }

        }
        // Attaches the click listener whatever the arguments hold, replacing any listener set
        // above.
        binding.toolbarBack.setOnClickListener { onBackPressed() }


        // Show the video tab based on the build app settings
        videosTabDisabled = mContext!!.getResources().getBoolean(R.bool.videos_tab_disabled)

        // The titles array sets the number of tabs and pages and is passed to the adapter; with
        // videos disabled it is just "News", giving one tab and one page.
        val mainTabStrings: Array<String>
        if (videosTabDisabled) {
        mainTabStrings = arrayOf<String>("News")
        } else {
        mainTabStrings = arrayOf<String>("News", "Video")
        }

        //Delete the tabs
        binding.tabs.removeAllTabs()

        //Add empty views for tabs
        for (i in mainTabStrings.indices) {
            binding.tabs.addTab(binding.tabs.newTab())
        }

        val tabFont = Typeface.createFromAsset(mContext!!.assets, mContext!!.getString(R.string.main_tab_font))

        //Add custom tab views based on above empty tabs
        //Add a different drawable based on the tab name
        for (i in 0 until binding.tabs.tabCount) {
            // Each blank tab gets its custom view for its index in mainTabStrings.
            BaseFragment.addCustomTab(mContext!!, tabFont, binding.tabs, mainTabStrings, i, 0)
        }

        //Use the adapter
        val adapter = ParentTabsPagerAdapter(lifecycle, mContext!!, childFragmentManager, mainTabStrings)
        binding.viewpager.adapter = adapter

        //Set to fixed mode (or could be scrollable)
        binding.tabs.tabMode = TabLayout.MODE_FIXED

        //no swipe in pager
        binding.viewpager.isUserInputEnabled = false

        //Tab changed
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the tab in step when the page changes. When the user taps a tab,
                // onTabSelected moves the pager, this callback selects that same tab again, and
                // TabLayout reports it as a reselect, whose handler is empty, so the calls do not
                // loop.
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
            }
        })

        //Tab click
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val tv = customView.findViewById<AppCompatTextView>(R.id.tab_text)
                    // Unselected colour comes from the theme attribute main_tab_text_off, with the
                    // colour resource used when the theme does not define it.
                    tv.setTypeface(tabFont, Typeface.NORMAL)
                    tv.setTextColor(
                        MaterialColors.getColor(
                            mContext!!, R.attr.main_tab_text_off,
                            ContextCompat.getColor(mContext!!, R.color.main_tab_text_off)
                        )
                    )
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val tv = customView.findViewById<AppCompatTextView>(R.id.tab_text)
                    tv.setTypeface(tabFont, Typeface.NORMAL)
                    tv.setTextColor(
                        MaterialColors.getColor(
                            mContext!!, R.attr.main_tab_text_on,
                            ContextCompat.getColor(mContext!!, R.color.main_tab_text_on)
                        )
                    )
                }
                // Passing false jumps straight to the page without a scroll animation.
                binding.viewpager.setCurrentItem(tab.position, false)
            }
        })

        // News categories are requested on every view creation, but video sections only when the
        // Video tab exists.
        getNewsCategories()

        //Only grab video sections if in the build
        if (!videosTabDisabled) {
            getVideosFeed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them once its view is destroyed.
        _binding = null
    }

    /**
     * Navigate to the tab at the given position.
     * Handler to make sure tab gets selected.
     */
    fun selectTabIndex(tabIndex: Int) {
        Log.d(TAG, "GO TO TAB - " + tabIndex)
        // Posting with a zero delay runs the selection on a later pass of the main loop, after the
        // current work ends. The null check covers a view destroyed before that pass. An index out
        // of range gives a null tab, and then nothing is selected.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
            val tab: TabLayout.Tab? = binding.tabs.getTabAt(tabIndex)
            tab?.select()
            }
        }, 0)
    }

    /**
     * Navigate to the tab at the given position.
     * Handler to make sure tab gets selected.
     */
    fun selectSubTabIndex(tabIndex: Int) {
        Log.d(TAG, "GO TO TAB - " + tabIndex)
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
            val tab: TabLayout.Tab? = binding.tabs.getTabAt(tabIndex)
            tab?.select()
            }
        }, 0)
    }

    private fun getNewsCategories() {
        val builder = Uri.Builder()
        // Only a path is set, so the built string is exactly that path with no scheme or host
        // added by the builder.
        builder.encodedPath(GcApiUrlsJvm.NEWS_CATEGORIES_URL)
        val requestUrl = builder.build().toString()

        Log.d(TAG, requestUrl)

        val request: JsonObjectRequest =
            JsonObjectRequest(Request.Method.GET, requestUrl, null, { response ->
                Log.d(TAG, java.lang.String.valueOf(response))
                if (response != null) {
                    try {
                        val gson = Gson()
                        // Reads the "body" field as a string and parses it as a JSON array of
                        // NewsCategory. A missing "body" throws JSONException, and malformed JSON
                        // throws JsonSyntaxException. Both are logged, and nothing is saved.
                        val nc: List<NewsCategory> = gson.fromJson(response.getString("body"),
                            object : TypeToken<List<NewsCategory>>() {}.type)
                        StorageUtil.getInstance(mContext).saveNewsCategories(nc)
                    } catch (e: JsonSyntaxException) {
                        Log.e(TAG, "error parsing: $response", e)
                    } catch (e: JSONException) {
                        Log.e(TAG, "error parsing: $response", e)
                    }
                }
            },
                { error -> Log.d(TAG, java.lang.String.valueOf(error)) })

        // First attempt waits 20000 ms, and retries follow the default count and backoff
        // multiplier.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        OkHttpAdapter.enqueueRequest(request)
    }

    private fun getVideosFeed() {
        val builder = Uri.Builder()
        builder.encodedPath(mContext!!.getString(R.string.stream_amg_video_sections))
        val requestUrl = builder.build().toString()

        Log.d(TAG, requestUrl)

        val request: JsonObjectRequest =
            JsonObjectRequest(Request.Method.GET, requestUrl, null, { response ->
                Log.d(TAG, java.lang.String.valueOf(response))
                val gson = Gson()
                // Maps the whole response object to VideoFeed, unlike the news request, which
                // reads only its "body" field.
                val videoFeedObj: VideoFeed = gson.fromJson( java.lang.String.valueOf(response), VideoFeed::class.java)
                StorageUtil.getInstance(mContext).saveVideoSections(videoFeedObj)
            },
                { error -> Log.d(TAG, java.lang.String.valueOf(error)) })

        // Shorter 5000 ms initial timeout than the news request, with the same default retries and
        // backoff.
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        OkHttpAdapter.enqueueRequest(request)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen from another one logs a fresh view.
        AnalyticsManager.getInstance(mContext).sendEvent("News_TV_Screen_Views", null)
    }

    companion object {
        private const val TAG = "NewsTvFragment"
    }
}
