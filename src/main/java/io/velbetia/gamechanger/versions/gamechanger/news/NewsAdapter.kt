/*
 * Shows a news list built from four kinds of rows: horizontal strips, section headers with an
 * optional sponsor logo, single news items, and empty-section placeholders. Callers add rows one
 * at a time through the add methods or remove them all with clear, and each call notifies the
 * RecyclerView of exactly the changed range. A row's ViewType number drives both getItemViewType
 * and the choice of holder in onCreateViewHolder, and onBindViewHolder then casts the stored row
 * back to the matching subclass. Clicks on items and sponsor logos go to the NewsTabListener given
 * at construction.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.NewsHeaderBinding
import io.velbetia.gamechanger.databinding.NewsHorizontalBinding
import io.velbetia.gamechanger.databinding.NewsItemBinding
import io.velbetia.gamechanger.helpers.SponsorManager
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.DateUtil

class NewsAdapter(
    private val mContext: Context,
    private val mCallback: NewsTabListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    interface NewsTabListener {
        fun onNewsItemClicked(v: View?, item: News?)
        fun SponsorClicked(link: String?)
    }
    
    /**
     * Each subclass passes its own number, which must equal the TYPE_ constant of the same kind so
     * that onCreateViewHolder builds the holder that onBindViewHolder later casts for.
     */
    sealed class ViewType(val number:Int){
        data class HORIZONTAL(val items:List<News>) : ViewType(0)
        data class HEADER(val title:String) : ViewType(1)
        data class ITEM(val item:News) : ViewType(2)
        class EMPTY_SECTION: ViewType(3)
    }
    
    companion object {
        private const val TYPE_HORIZONTAL = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_ITEM = 2
        private const val TYPE_EMPTY = 3
        
        private const val TAG = "NewsAdapter"
    }
    
    /**
     * This ordered list backs the adapter, so a row's index here is its adapter position.
     */
    private val data:MutableList<ViewType> = mutableListOf()
    
    fun addHorizontal(items:List<News>) {
        data.add( ViewType.HORIZONTAL(items) )
        // The new row is last, so its position is the size after adding; for example, it is 3
        // after the fourth row.
        notifyItemInserted( data.size-1 )
    }
    fun addHeader(title:String) {
        data.add( ViewType.HEADER(title) )
        notifyItemInserted( data.size-1 )
    }
    fun addItem(item:News) {
        data.add( ViewType.ITEM(item) )
        notifyItemInserted( data.size-1 )
    }
    fun addEmptySection() {
        data.add( ViewType.EMPTY_SECTION() )
        notifyItemInserted( data.size-1 )
    }
    fun clear() {
        // The size is read before clearing because it is the number of removed positions; on an
        // empty list the removed range has length zero.
        val oldSize = data.size
        data.clear()
        notifyItemRangeRemoved( 0, oldSize )
    }
    
    override fun getItemViewType(position: Int): Int {
        return data[position].number
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> {
                val binding = NewsItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            TYPE_HEADER -> {
                val binding = NewsHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            TYPE_HORIZONTAL -> {
                val binding = NewsHorizontalBinding.inflate(inflater, parent, false)
                HorizontalViewHolder(binding, mContext, mCallback)
            }
            else -> {
                val view = inflater.inflate(R.layout.news_empty_category, parent, false)
                EmptyViewHolder(view)
            }
        }
    }
    
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        
        val item = data[position]
        
        // These casts hold only because the holder type was chosen from the same row's number; an
        // EmptyViewHolder matches no branch and is left unbound.
        if (viewHolder is HorizontalViewHolder) {
            viewHolder.bind((item as ViewType.HORIZONTAL).items)
        } else if (viewHolder is HeaderViewHolder) {
            viewHolder.bind((item as ViewType.HEADER).title)
        } else if (viewHolder is ItemViewHolder) {
            viewHolder.bind((item as ViewType.ITEM).item)
        }
    }
    
    override fun getItemCount(): Int {
        return data.size
    }
    
    inner class HeaderViewHolder(private val binding: NewsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            
            val uiBinding = binding
            uiBinding.newsHeaderTitle.text = title

            // For the News Item Listing screen:
            val sponsorLoc = SponsorManager.getInstance(mContext).getSponsorLocation("newsListing_App")
                ?.takeIf { it.active == 1 }
            val sponsor = sponsorLoc?.sponsors?.firstOrNull()
    
            if (sponsor != null) {
                uiBinding.sponsorContainer.visibility = View.VISIBLE
                uiBinding.sponsorSupportingText.text = sponsor.supportingText ?: ""
        
                // Load the logo image:
                sponsor.imageKey?.let { imageKey ->
                    Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL+imageKey)
                        .fitCenter()
                        .into(uiBinding.sponsorLogo)
                }
        
                // Report logo clicks with the sponsor link (if one is provided)
                sponsor.link?.let { link ->
                    uiBinding.sponsorLogo.setOnClickListener {
                        mCallback.SponsorClicked(link)
                    }
                }
            } else {
                // Hide sponsor UI if no sponsor is available
                uiBinding.sponsorContainer.visibility = View.GONE
            }
        }
    }
    
    inner class EmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
    
    inner class ItemViewHolder(
        private val binding: NewsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(item: News) {
            val uiBinding = binding
            uiBinding.newsItemTitle.text = item.postTitle
            uiBinding.newsItemCategory.text = item.newsCategory
        
            // Grab the date-format string from resources
            val dateformat = uiBinding.root.context.resources.getString(R.string.news_date_format)
            // The resource text chooses the date style: a format string containing "elapsed" gives
            // elapsed time, and any other string gives a formatted date.
            val parsedDate = if (dateformat.contains("elapsed")) {
                DateUtil.getTimeElapsed(item.publishedDateTime)
            } else {
                DateUtil.formatNewsDate(item.publishedDateTime)
            }
            uiBinding.newsItemDate.text = parsedDate

            // This takes the first non-empty key in the order listing image, small hero image,
            // then general image; null and empty keys are both skipped.
            val imageKey = when {
                !item.listingImageData?.key.isNullOrEmpty() -> {
                    item.listingImageData?.key
                }
                !item.heroSmallImageData?.key.isNullOrEmpty() -> {
                    item.heroSmallImageData?.key
                }
                !item.imageData?.key.isNullOrEmpty() -> {
                    item.imageData?.key
                }
                else -> null
            }
    
            // With a key such as "k1", the URL is the handler URL plus "/320x180/k1". With no key,
            // a featuredImageId of 42 gives the handler URL plus "42.jpg". With neither, null is
            // passed to Glide.
            val finalImageUrl = imageKey?.let {
                "${GcApiUrlsJvm.IMAGE_HANDLER_URL}/320x180/$it"
            } ?: item.featuredImageId?.let {
                "${GcApiUrlsJvm.IMAGE_HANDLER_URL}${it}.jpg"
            }
    
            Log.d(TAG, "Final imageUrl for '${item.postTitle}' = $finalImageUrl")
            Glide.with(uiBinding.root.context)
                .load(finalImageUrl)
                .fitCenter()
                .into(uiBinding.newsItemImage)
        
            // Clicking reports the item and its image view to the listener
            uiBinding.root.setOnClickListener {
                // The listener receives the item's image view along with the clicked News.
                mCallback.onNewsItemClicked(uiBinding.newsItemImage, item)
            }
        }
    }
}
