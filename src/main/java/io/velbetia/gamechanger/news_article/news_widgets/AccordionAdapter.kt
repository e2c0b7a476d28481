/*
 * Shows a list of expandable entries, each with a title and an HTML body whose links can be
 * tapped. The adapter only reads the list it is given. Tapping a row flips isExpanded on that
 * row's AccordionItem and asks the adapter to rebind that position. bind then sets the chevron
 * icon and the body's visibility from the same flag. The open or closed state lives in the model
 * objects, so a recycled view is always redrawn from its item.
 */
package io.velbetia.gamechanger.news_article.news_widgets

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.NewsContentWidgetAccordionItemBinding
import io.velbetia.gamechanger.models.news.AccordionItem
import io.velbetia.gamechanger.widgets.LinkTransformationMethod

class AccordionAdapter(private val mContext: Context, private val mData: List<AccordionItem>) :
    RecyclerView.Adapter<AccordionAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val accordionItemBinding = NewsContentWidgetAccordionItemBinding.inflate(layoutInflater, parent, false)
        return ItemViewHolder(accordionItemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mData[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    // inner instead of nested = capture reference to parent class
    inner class ItemViewHolder(private val binding: NewsContentWidgetAccordionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view property is set on both branches because holders are reused, and a value left
         * over from an earlier item would otherwise show through.
         */
        fun bind(item: AccordionItem, position: Int) {
            binding.accordionTitle.text = item.title

            // A null or empty body is shown as empty text and is not parsed as HTML.
            if (item.body.isNullOrEmpty().not()) {
                binding.accordionBody.text = Html.fromHtml(item.body, Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.accordionBody.text = ""
            }

            // The link transformation and LinkMovementMethod are set on each bind; without the
            // movement method, taps on link spans would not be delivered.
            binding.accordionBody.transformationMethod = LinkTransformationMethod()
            binding.accordionBody.movementMethod = LinkMovementMethod.getInstance()

            // The position captured here is the one passed to this bind call.
            binding.root.setOnClickListener {
                item.isExpanded = !item.isExpanded
                this@AccordionAdapter.notifyItemChanged(position)
            }

            if (item.isExpanded) {
                binding.accordionIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_chevron_up))
            } else {
                binding.accordionIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_chevron_down))
            }

            // GONE also removes the body's space, so a collapsed row shrinks to its title.
            binding.accordionBodyContainer.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        }
    }
}
