/*
 * Shows fixtures as a horizontally scrolling carousel that snaps to items. Each call to
 * displayFixtureList builds a fresh MatchCarouselAdapter from the inherited widgetContent and
 * replaces the recycler's snap helper, layout manager and adapter.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper

import io.velbetia.gamechanger.databinding.ContentWidgetMatchCarouselBinding
import io.velbetia.gamechanger.models.match_centre.Fixture

class MatchCarouselWidgetViewHolder(
    private val binding: ContentWidgetMatchCarouselBinding,
    private val activity: FragmentActivity?
) : MatchWidgetBaseViewHolder(binding, activity) {


    override fun displayFixtureList(fixtures: List<Fixture>) {
        val adapter = MatchCarouselAdapter(fixtures, widgetContent, activity)

        val snapHelper: SnapHelper = LinearSnapHelper()
        // SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
        // already set. Clearing it first lets a reused holder attach a new snap helper on each
        // display.
        binding.recycler.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.recycler)

        binding.recycler.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = adapter
    }

}
