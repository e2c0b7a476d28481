/*
 * Shows shop EcommerceLink entries in a RecyclerView, each drawn as a hero card or a regular item
 * card. addHero and addItem append a link to mData and record its index in the matching type set,
 * which getItemViewType reads to pick the layout. onCreateViewHolder inflates that binding,
 * onBindViewHolder fills it, and both card kinds report taps through OnClickListener. Entries are
 * only ever appended, so indices recorded when they were added stay valid.
 */
package io.velbetia.gamechanger.versions.shared.menus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ShopHeroBinding
import io.velbetia.gamechanger.databinding.ShopItemBinding
import io.velbetia.gamechanger.models.EcommerceLink

import java.util.TreeSet

class ShopAdapter(
    private val mContext: Context,
    private val mCallback: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the links in display order; each entry's position is also the key stored in exactly
     * one of the two type sets.
     */
    private val mData: MutableList<Any> = mutableListOf()

    /**
     * Indices of hero entries; together with TYPE_ITEM_SET these cover every position in mData,
     * e.g. addHero, addItem, addItem gives hero {0} and item {1, 2}.
     */
    private val TYPE_HERO_SET = TreeSet<Int>()
    private val TYPE_ITEM_SET = TreeSet<Int>()

    fun addHero(hero: EcommerceLink) {
        mData.add(hero)
        // mData.size - 1 is the index the link just received; notifyDataSetChanged then rebinds
        // every row rather than signalling a single insert.
        TYPE_HERO_SET.add(mData.size - 1)
        notifyDataSetChanged()
    }

    fun addItem(item: EcommerceLink) {
        mData.add(item)
        TYPE_ITEM_SET.add(mData.size - 1)
        notifyDataSetChanged()
    }


    interface OnClickListener {
        fun onCategorySelected(category: EcommerceLink?)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Any view type other than TYPE_HERO or TYPE_ITEM throws AssertionError, including the -1
        // that getItemViewType returns for an unrecorded position.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            TYPE_HERO -> {
                val binding = ShopHeroBinding.inflate(inflater, parent, false)
                HeroViewHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = ShopItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            else -> throw AssertionError("unhandled viewType: $viewType")
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because itemViewType came from getItemViewType for this position, so the
        // holder class matches the recorded type.
        when (viewHolder.itemViewType) {
            TYPE_HERO -> (viewHolder as HeroViewHolder).bind(mData[position] as EcommerceLink)
            TYPE_ITEM -> (viewHolder as ItemViewHolder).bind(mData[position] as EcommerceLink)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Hero positions are checked first; a position found in neither set yields -1.
        if (TYPE_HERO_SET.contains(position)) return TYPE_HERO
        if (TYPE_ITEM_SET.contains(position)) return TYPE_ITEM
        return -1
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class HeroViewHolder(var binding: ShopHeroBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: EcommerceLink) {
            // The category step runs before the image step, so when showShopLogo hides the name
            // and gradient, its choice wins.
            if (category.category != null) {
                binding.shopCategoryName.text = category.category
                binding.shopCategoryGradient.visibility = View.VISIBLE
            } else {
                binding.shopCategoryGradient.visibility = View.GONE
            }
            if (category.imageKey != null) {
                // Loads an 800x450 image from the image handler URL plus imageKey; without a key
                // the shop logo is tried instead.
                Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + "800x450/" + category.imageKey)
                    .into(binding.shopCategoryImage)
            } else {
                showShopLogo()
            }
            binding.root.setOnClickListener { mCallback.onCategorySelected(category) }
        }

        private fun showShopLogo() {
            // getIdentifier returns 0 when the package has no mipmap named store_logo, in which
            // case only the logo view is hidden.
            val storeVisible = mContext.getResources()
                .getIdentifier("store_logo", "mipmap", mContext.getPackageName())
            if (storeVisible != 0) {
                binding.shopHeroLogo.setImageResource(storeVisible)
                binding.shopHeroLogo.visibility = View.VISIBLE
                // Replaces the root's layout params with full width, wrapped height and zero
                // margins while the logo is shown.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0)
                binding.root.layoutParams = params
                binding.shopCategoryName.visibility = View.GONE
                binding.shopCategoryGradient.visibility = View.GONE
            } else {
                binding.shopHeroLogo.visibility = View.GONE
            }
        }
    }

    inner class ItemViewHolder(var binding: ShopItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: EcommerceLink) {
            if (category.category != null) {
                binding.shopCategoryName.text = category.category
            }
            if (category.imageKey != null) {
                Glide.with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + "800x450/" + category.imageKey)
                    .into(binding.shopCategoryImage)
                val layoutParams =
                    binding.shopCategoryName.layoutParams as RelativeLayout.LayoutParams
                // With an image the name moves to bottom centre; addRule with 0 removes
                // CENTER_IN_PARENT so the two placements do not combine.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                binding.shopCategoryGradient.visibility = View.VISIBLE
            } else {
                val layoutParams =
                    binding.shopCategoryName.layoutParams as RelativeLayout.LayoutParams
                // Without an image the name is centred and the bottom-centre rules are cleared,
                // then the params are set back on the view.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
                binding.shopCategoryGradient.visibility = View.GONE
                binding.shopCategoryName.layoutParams = layoutParams
            }
            binding.root.setOnClickListener { mCallback.onCategorySelected(category) }
        }
    }

    companion object {
        private const val TAG = "ShopAdapter"
        const val TYPE_HERO = 0
        const val TYPE_ITEM = 1
    }
}
