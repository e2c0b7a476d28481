package com.torsano.ui.pager

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.stories.Story

/**
 * The story pager's adapter: one [StoryFragment] per story. Item ids come from the story ids, so a
 * story keeps its fragment when the list changes around it.
 */
internal class StoryPagerAdapter(
    val activity: FragmentActivity,
    private val scopeId: Parcelable?,
    private val playbackMode: PlaybackMode,
    private val analyticsContext: Map<String, String>?,
) : FragmentStateAdapter(activity) {

    private var stories: List<Story> = emptyList()

    val currentStories: List<Story>
        get() = stories

    /**
     * Replaces the stories shown. Spacer stories (placeholders held until the first load) are left out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitStories(newStories: List<Story>) {
        val shown = newStories.filterNot { it.isSpacer }
        if (shown == stories) return
        stories = shown
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stories.size

    override fun getItemId(position: Int): Long = stories[position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = stories.any { it.id.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        StoryFragment.newInstance(stories[position].id, scopeId, playbackMode, analyticsContext)
}
