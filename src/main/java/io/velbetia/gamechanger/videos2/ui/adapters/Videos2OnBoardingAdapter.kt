/*
 * Shows a list of onboarding benefit strings in a RecyclerView. Each string goes through the
 * holder's bind into the text view of an inflated item layout. The string's own value decides how
 * list diffs are worked out.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2OnboardingActivityRecylerItemBinding

/**
 * A ListAdapter diffs the new list off the main thread when submitList is called, so callers hand
 * over whole lists instead of changing items in place.
 */
class Videos2OnBoardingAdapter : ListAdapter<String, Videos2OnBoardingAdapter.OnBoardBenefitViewHolder>(DiffUtil()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnBoardBenefitViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. Attaching it
        // here would add it to the parent twice.
        val binding = Videos2OnboardingActivityRecylerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OnBoardBenefitViewHolder(binding)
    }


    override fun onBindViewHolder(holder: OnBoardBenefitViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * The string is both the identity and the content. Two equal strings, such as a list holding
     * "Free" twice, count as the same item, so DiffUtil may pair either copy with either one.
     */
    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return (newItem == oldItem)
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return (newItem == oldItem)
        }
    }


    /**
     * The holder is built from itemView.rootView. A freshly inflated, unattached view returns
     * itself there, so the item view is the binding's root.
     */
    abstract class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView.rootView)
    {

        abstract fun bind(benefit: String)
    }


    inner class OnBoardBenefitViewHolder(private val binding: Videos2OnboardingActivityRecylerItemBinding)
        : ItemViewHolder(binding.root) {

        /**
         * The text is replaced on every bind, so a recycled holder never keeps an older benefit.
         */
        override fun bind(benefit: String) {

            binding.benefit.text = benefit
        }

    }
}
