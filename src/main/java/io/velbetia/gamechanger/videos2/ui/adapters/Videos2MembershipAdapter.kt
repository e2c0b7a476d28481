/*
 * Shows a list of benefit strings as rows, using ListAdapter, so a new list given to it is diffed
 * against the old one on a background thread. Each row is a BenefitVH that sets the text. When
 * darkTheme is true, it also tints both the icon and the text with the dark tutorial color.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2BottomSheetBenefitRecyclerItemBinding

class Videos2MembershipAdapter(
   var context: Context,
   var darkTheme: Boolean) :
   ListAdapter<String, Videos2MembershipAdapter.BenefitVH>(
      DiffUtil()) {
   
   inner class BenefitVH(
      private val binding: Videos2BottomSheetBenefitRecyclerItemBinding) :
      ItemViewHolder(binding.root) {
      
      override fun bind(benefit: String) {
         binding.benefit.text = benefit
         // darkTheme is read at bind time, so changing it affects only the rows bound afterwards.
         if (darkTheme) {
            binding.icon.setColorFilter(
               ContextCompat.getColor(context, R.color
                  .onboarding_tutorial_text_dark))
            binding.benefit.setTextColor(
               ContextCompat.getColor(context, R.color
                  .onboarding_tutorial_text_dark)
            )
         }
      }
   }
   
   abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView
      .rootView) {
      
      abstract fun bind(benefit: String)
   }
   
   /**
    * Strings are compared by value for both identity and content, so two equal benefit strings
    * count as the same item. Changing a benefit's text shows up as a removal plus an insertion.
    */
   class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<String>() {
      override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
         return newItem == oldItem
      }
      
      override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
         return newItem == oldItem
      }
   }
   
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      BenefitVH {
      
      val binding = Videos2BottomSheetBenefitRecyclerItemBinding.inflate(LayoutInflater
         .from(parent.context),
         parent,
         false)
      return BenefitVH(binding)
   }
   
   override fun onBindViewHolder(holder: BenefitVH, position: Int) {
      val item = getItem(position)
      holder.bind(item)
   }
}
