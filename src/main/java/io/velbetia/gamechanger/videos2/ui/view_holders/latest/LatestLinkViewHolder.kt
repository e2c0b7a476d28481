/*
 * Shows a Videos2Link's title in a row and passes any tap on the row, with that link, to the
 * adapter's ClickListener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestLinkBinding
import io.velbetia.gamechanger.videos2.models.Videos2Link
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter

/**
 * A titled link row; the screen decides how to open the link.
 */
class LatestLinkViewHolder(
    private val binding: Videos2LatestLinkBinding,
    private val activity: FragmentActivity?,
    private val callback: Videos2LatestAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(link: Videos2Link) {
        binding.title.text = link.title
        // The listener is set again on every bind, so a recycled row reports the link it now
        // shows; with a null callback a tap does nothing.
        binding.root.setOnClickListener {
            callback?.onLinkClicked(link)
        }
    }
}
