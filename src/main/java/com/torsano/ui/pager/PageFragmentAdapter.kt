/*
 * Feeds ViewPager2 one fragment per page, chosen by ad flags and then page type, each given story,
 * page, scope and analytics arguments. setPages swaps the list and posts DiffUtil changes, and
 * item IDs come from page ID hash codes so FragmentStateAdapter can keep or drop fragments.
 * Construction reads the story fragment's view lifecycle, so the adapter needs that fragment's
 * view to exist.
 */
package com.torsano.ui.pager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.torsano.data.SearchInputHolder
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.FragmentArgs
import com.torsano.ui.pager.pages.BannerAdPageFragment
import com.torsano.ui.pager.pages.EngagementPageFragment
import com.torsano.ui.pager.pages.ImagePageFragment
import com.torsano.ui.pager.pages.ImagePageFragment2
import com.torsano.ui.pager.pages.NativeAdFragment
import com.torsano.ui.pager.pages.QuizPageFragment

/**
 * Creates a page fragment for each [Page] of a story.
 */
class PageFragmentAdapter(
    private val scope: SearchInputHolder,
    private val storyId: String,
    private val playbackMode: PlaybackMode,
    private val fragment : StoryFragment,
    private val analyticsContext : Map<String, Any?>?
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle),
    StateFlowAdapter {


    /**
     * Current pages, replaced through [setPages].
     */
    private var pages: List<Page> = emptyList()

    /**
     * The new list is stored before diffing, so the notifications from dispatchUpdatesTo already
     * see it through getItemCount and createFragment.
     */
    override fun setPages(value: List<Page>) {
        val oldList = pages
        pages = value

        // PageDiffCallback matches and compares pages by ID only, so a page that keeps its ID gets
        // no change notification.
        val diffResult = DiffUtil.calculateDiff(PageDiffCallback(oldList, pages))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Must agree with getItemId, since FragmentStateAdapter drops a fragment whose item ID no page
     * produces; the list is remapped on every call.
     */
    override fun containsItem(itemId: Long): Boolean {
        return pages.map { it.id.hashCode().toLong() }.contains(itemId)
    }

    /**
     * Native ad is checked before banner ad, so a page flagged as both gets the native ad
     * fragment.
     */
    override fun createFragment(position: Int): Fragment {
        val page = pages[position]

        if (page.isNativeAd) {
            // Only native ad, engagement and quiz fragments get the playback mode; each fragment
            // gets its own HashMap copy of the analytics context, or null.
            return FragmentArgs.withArguments(
                NativeAdFragment(),
                "ARG_SCOPE_ID" to scope,
                "ARG_STORY_ID" to storyId,
                "ARG_PAGE_ID" to page.id,
                "ARG_PLAYBACK_MODE" to this@PageFragmentAdapter.playbackMode.mode,
                "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
            )
        }

        // Banner ad
        if (page.isBannerAd) {
            return FragmentArgs.withArguments(
                BannerAdPageFragment(),
                "ARG_SCOPE_ID" to scope,
                "ARG_STORY_ID" to storyId,
                "ARG_PAGE_ID" to page.id,
                "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
            )
        }


        // Fragment chosen by the ordinal of the page type
        return when (page.type.ordinal) {
            // Ordinals 0 to 3 map to four fragments, so reordering the type enum changes the
            // mapping; any other ordinal yields a bare Fragment without arguments.
            0 -> FragmentArgs.withArguments(
                ImagePageFragment(),
                "ARG_SCOPE_ID" to scope,
                "ARG_STORY_ID" to storyId,
                "ARG_PAGE_ID" to page.id,
                "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
            )
            1 -> FragmentArgs.withArguments(
                ImagePageFragment2(),
                "ARG_SCOPE_ID" to scope,
                "ARG_STORY_ID" to storyId,
                "ARG_PAGE_ID" to page.id,
                "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
            )
            2 -> FragmentArgs.withArguments(
                EngagementPageFragment(),
                "ARG_SCOPE_ID" to scope,
                "ARG_STORY_ID" to storyId,
                "ARG_PAGE_ID" to page.id,
                "ARG_PLAYBACK_MODE" to this@PageFragmentAdapter.playbackMode.mode,
                "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
            )
            3 -> FragmentArgs.withArguments(
                QuizPageFragment(),
                "ARG_SCOPE_ID" to scope,
                "ARG_STORY_ID" to storyId,
                "ARG_PAGE_ID" to page.id,
                "ARG_PLAYBACK_MODE" to this@PageFragmentAdapter.playbackMode.mode,
                "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
            )
            else -> Fragment()
        }
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Clears alpha and translation left by FadeSlideTransformer so a reused view starts neither
     * faded nor shifted; super binds afterwards.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: List<Any>) {
        // RESET: Ensure all transient properties are reset here, on every single bind.
        holder.itemView.alpha = 1f
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
        AdIndexMapper.prepare(holder.itemView)
        super.onBindViewHolder(holder, position, payloads)
    }
    override fun getItemId(position: Int): Long {
        // The page ID's hashCode widened to Long, so two pages whose IDs share a hash code get the
        // same item ID.
        return pages[position].id.hashCode().toLong()
    }

}
