/*
 * Renders a tabs content widget. bind parses the widget's JSON string into TabsData, in which each
 * tab holds its own list of nested WidgetContent items. setTabs then builds the TabLayout, pairs
 * it with a ViewPager2 through TabLayoutMediator, and replaces each tab with a custom view that
 * uses the sub-tab font and the theme colour. The inner TabsWidgetAdapter gives each page a
 * ScreenBuilderContentFragment whose arguments carry that tab's items, so the nested widgets are
 * drawn by that fragment and not by this holder. With no host activity, no tabs or pager are
 * built, but the theme colours are still applied to the title and tab layout.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetTabsBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ContentTab
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.TabsData
import io.velbetia.gamechanger.screen_builder.data.models.responses.TabsDataResponse
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderContentFragment
import java.lang.ref.WeakReference

/**
 * The activity is needed because FragmentStateAdapter hosts its page fragments on that activity.
 * When it is null, setTabs builds no tabs.
 */
class TabsWidgetViewHolder(private val binding: ContentWidgetTabsBinding, private val activity: FragmentActivity?, private val theme: ContentTheme) :
    ContentWidgetViewHolder(binding.root),
    ContentWidgetBindableContentViewHolder {


    val TAG = this::class.simpleName

    override fun bind(
        widgetContent: WidgetContent,
    ) {
        // Parsing runs only when widgetJSON is non-null, but the data is read from jsonDataString.
        // Each nested item becomes a WidgetContent whose widgetData is turned into a string, with
        // the other three fields left null.
        widgetContent.widgetJSON?.let {
            val data = Gson().fromJson(widgetContent.jsonDataString, TabsDataResponse::class.java)
            val tabsData = TabsData(
                data.title,
                data.tabs.map {
                    // A tab with no title gets an empty string, so the tab list always carries
                    // non-null titles.
                    ContentTab(
                        it.tabTitle ?: "",
                        it.tabContent.map { contentItem ->
                            WidgetContent(
                                contentItem.widgetID,
                                contentItem.widgetName,
                                contentItem.widgetType,
                                contentItem.widgetStyle,
                                null,
                                contentItem.order,
                                null,
                                null,
                                contentItem.widgetData?.toString()
                            )
                        }
                    )
                }
            )
            setTabs(tabsData, theme)

        }
        widgetContent.widgetStyle?.let {
            // The alignment comes from an app string resource, not from the widget's own style,
            // which only has to be non-null for this to run. Any value other than "centre" aligns
            // the title to START.
            val alignment = binding.root.context.getString(R.string.content_widget_title_alignment) == "centre"
            if(alignment) {
                binding.title.gravity = Gravity.CENTER
            } else {
                binding.title.gravity = Gravity.START
            }
        }
    }


    private fun setTabs(tabsData: TabsData, theme: ContentTheme) {
        activity?.let { activity ->

            tabsData.title?.let {
                binding.title.setText(it)
                binding.title.visibility = View.VISIBLE
            } ?: run {
                binding.title.visibility = View.GONE
            }

            // Clearing first stops a recycled holder from adding new tabs on top of the previous
            // widget's tabs. After this loop, tabCount equals the number of parsed tabs.
            binding.tabs.removeAllTabs()
            for (i in 0 until tabsData.tabs.size) {
                binding.tabs.addTab(binding.tabs.newTab())
            }

            val tabCount = binding.tabs.tabCount

            // For example, 4 tabs scroll and start from the leading edge, while 3 tabs stay fixed
            // and stretch to fill the width.
            if (tabCount > 3) {
                binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                binding.tabs.tabGravity = TabLayout.GRAVITY_START
            } else {
                binding.tabs.tabMode = TabLayout.MODE_FIXED
                binding.tabs.tabGravity = TabLayout.GRAVITY_FILL
            }

            val tabsAdapter = TabsWidgetAdapter(activity,tabsData.tabs)
            binding.viewpager.adapter = tabsAdapter
            // Swiping is turned off, so pages change only when a tab is tapped.
            binding.viewpager.isUserInputEnabled = false

            // Attach must come after the adapter is set, because the mediator reads the pager's
            // adapter. Each tab is labelled with the parsed title at the same position.
            TabLayoutMediator(
                binding.tabs, binding.viewpager
            ) { tab, position -> tab.text = tabsData.tabs[position].tabTitle }.attach()

            // The font's asset path comes from a string resource and is loaded from the app assets
            // on every bind.
            val tabFont = Typeface.createFromAsset(
                activity.assets,
                activity.getString(R.string.sub_tab_font)
            )

            (0 until binding.tabs.tabCount).forEach{
                // This runs after attach so the custom views go onto the tabs that exist at that
                // point. Each one repeats the tab's title in the sub-tab font.
                addCustomTab(activity,binding.tabs, tabsData.tabs[it].tabTitle, it, tabFont!!, theme)
            }


        }
        // Runs whether or not an activity was present.
        setTheme(theme)
    }

    /**
     * Inflates custom_sub_tab without attaching it to a parent, fills in the text, colour and
     * font, and installs it as the tab's customView. If no tab exists at index, the inflated view
     * is dropped.
     */
    private fun addCustomTab(
        activity: FragmentActivity,
        tabLayout: TabLayout,
        tab: String?,
        index: Int,
        tabFont: Typeface,
        theme: ContentTheme
    ){
        val customTabView = activity.layoutInflater.inflate(R.layout.custom_sub_tab, tabLayout, false)
        val tabTextView: AppCompatTextView = customTabView.findViewById<View>(R.id.tab_text) as AppCompatTextView
        tabTextView.text = tab
        // Uses the same colour resources that setTheme applies to the title for each theme.
        val color = when(theme){
            ContentTheme.LIGHT -> ContextCompat.getColor(activity, R.color.content_widget_text_light)
            ContentTheme.DARK -> ContextCompat.getColor(activity, R.color.content_widget_text_dark)
        }
        tabTextView.setTextColor(color)
        tabTextView.setTypeface(tabFont,Typeface.NORMAL)
        tabLayout.getTabAt(index)?.customView = customTabView
    }

    /**
     * Sets the title colour, the default tab text colours and the selected-tab indicator colour
     * from light or dark resources.
     */
    private fun setTheme(theme: ContentTheme) {

        when (theme) {
            ContentTheme.LIGHT -> {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.content_widget_text_light
                    )
                )
                binding.tabs.setTabTextColors(
                    ContextCompat.getColorStateList(
                        binding.root.context,
                        R.color.content_widget_text_light
                    )
                )
                binding.tabs.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.content_widget_tab_indicator_light
                    )
                )

            }
            ContentTheme.DARK -> {
                binding.title.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.content_widget_text_dark
                    )
                )
                binding.tabs.setTabTextColors(
                    ContextCompat.getColorStateList(
                        binding.root.context,
                        R.color.content_widget_text_dark
                    )
                )
                binding.tabs.setSelectedTabIndicatorColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.content_widget_tab_indicator_dark
                    )
                )
            }
        }
    }

    /**
     * An inner class, so it can be created within the holder's setTabs. The page count and
     * contents follow the parsed tab list.
     */
    inner class TabsWidgetAdapter(
        activity: FragmentActivity,
        private val content: List<ContentTab>
    ) :
        FragmentStateAdapter(activity) {

        /**
         * Weak references keep this map from holding on to destroyed fragments. Each
         * createFragment call overwrites the entry for its position.
         */
        private val fragmentMap: MutableMap<Int, WeakReference<ScreenBuilderContentFragment>> =
            HashMap()

        /**
         * Matches the number of parsed tabs, so the mediator makes one tab per page.
         */
        override fun getItemCount() = content.size

        override fun createFragment(position: Int): Fragment {

            val screenBuilderContentFragment = ScreenBuilderContentFragment()
            fragmentMap.put(position, WeakReference(screenBuilderContentFragment))
            val bundle = Bundle()
            // Each page gets its tab's items under the "CONTENT" key as a parcelable list.
            bundle.putParcelableArrayList("CONTENT", ArrayList(content[position].tabContent))
            screenBuilderContentFragment.arguments = bundle
            return screenBuilderContentFragment
        }
    }
}
