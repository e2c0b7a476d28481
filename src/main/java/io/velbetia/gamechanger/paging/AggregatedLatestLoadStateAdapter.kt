/*
 * Shows the footer row of the aggregated feed's paged list. LoadStateAdapter asks
 * onCreateViewHolder for a holder built from the footer binding, then passes each new LoadState
 * through onBindViewHolder to the holder's bind. bind shows the spinner only while loading and
 * writes the error's stack trace to the log.
 */
package io.velbetia.gamechanger.paging

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.AggregatedFeedLoadFooterItemBinding

class AggregatedLatestLoadStateAdapter : LoadStateAdapter<AggregatedLatestLoadStateAdapter.LoadStateViewHolder>() {

    private val TAG: String = "UzLoadStateAdapter"
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = AggregatedFeedLoadFooterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return LoadStateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    inner class LoadStateViewHolder(private val binding: AggregatedFeedLoadFooterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(loadState: LoadState) {

            // By default LoadStateAdapter shows this row only for Loading and Error, so the GONE
            // branch matters on Error, when the row stays on screen but the spinner must not.
            binding.loading.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE

            if (loadState is LoadState.Error) {
                // Log the full stack trace of the load failure
                Log.e(TAG, loadState.error.stackTrace.joinToString("\n") { it.toString() })
            }

        }
    }
}
