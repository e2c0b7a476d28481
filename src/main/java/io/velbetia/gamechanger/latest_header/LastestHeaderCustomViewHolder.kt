/*
 * Holds the latest-header row of the aggregated list. The row shows its layout exactly as
 * inflated.
 */
package io.velbetia.gamechanger.latest_header

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.aggregate_latest_new.view_holders.AggregatedItemViewHolder
import io.velbetia.gamechanger.databinding.LatestHeaderCustomBinding

class LastestHeaderCustomViewHolder(
    private val binding: LatestHeaderCustomBinding,
    private val fragment: Fragment?,
    private val activity: FragmentActivity?
) : AggregatedItemViewHolder(binding.root) {

    /**
     * The item is ignored, so every bound header row looks the same.
     */
    override fun bind(item: Any) {
    }
}
