/*
 * Backs a scrolling news tab in which each row is a horizontal carousel of news, a section header,
 * a single news item, an empty-section placeholder or one moments section. Callers build the list
 * by calling the add methods in display order. Each add wraps its payload in a ViewType subclass.
 * That subclass's number is the view type, which picks the holder in onCreateViewHolder and is
 * cast back to the payload in onBindViewHolder. Header and item holders send clicks to the
 * NewsTabListener, and headers also read sponsor data from SponsorManager.
 */
package io.velbetia.gamechanger.versions.gamechanger.news_tv

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.NewsHorizontalBinding
import io.velbetia.gamechanger.databinding.NewsItemBinding
import io.velbetia.gamechanger.helpers.SponsorManager
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.versions.gamechanger.player_profile.StorytellerMomentsViewHolder

class NewsAdapter(private val mContext: Context, private val mCallback: NewsTabListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var mRunnable: Runnable? = null
    private var mHandler: Handler? = null
    private val TAG = NewsAdapter::class.simpleName
    /**
     * Ordered rows, where the index equals the adapter position; every change goes through an add
     * method that reports the inserted index to RecyclerView.
     */
    private val data = mutableListOf<ViewType>()

    /**
     * The whole list becomes one carousel row; with three rows already present, it lands at index
     * 3 and that index is notified.
     */
    fun addHorizontal(items : List<News>){
        data.add(ViewType.HORIZONTAL(items))
        notifyItemInserted(data.size-1)
    }

    fun addHeader(title : String){
        data.add(ViewType.HEADER(title))
        notifyItemInserted(data.size-1)
    }
    fun addItem(item: News){
        data.add(ViewType.ITEM(item))
        notifyItemInserted(data.size-1)
    }

    /**
     * Only one moments section may exist, so this is a no-op when row 0 is already one, and a
     * second call with a different collection keeps the first. Inserting at 0 shifts every
     * existing row down by one, which notifyItemInserted(0) reports.
     */
    fun addMoments(collection: String){
        Log.e(TAG, "added moments  '${collection}'; data is ${data.size} items: {${data.joinToString(", ") { it::class.simpleName ?: "nul" }}} ")
        if(data.isEmpty() || data[0] !is ViewType.STORYTELLER_MOMENTS_SECTION) { //only one moments section, always at the top
            Log.i(TAG, "actually doing it")
            data.add(0, ViewType.STORYTELLER_MOMENTS_SECTION(collection))
            notifyItemInserted(0)
        }
    }

    fun addEmptySection(){
        data.add(ViewType.EMPTY_SECTION())
        notifyItemInserted(data.size-1)
    }

    /**
     * Returns the ViewType number (0 to 4), so the holder choice below must use the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].number
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cases mirror the ViewType numbers; 3 (EMPTY_SECTION) and any unknown number fall
        // through to the empty layout.
        when(viewType){
            0 -> {
                val binding = NewsHorizontalBinding.inflate(inflater, parent, false)
                return HorizontalViewHolder(binding, mContext, mCallback)
            }
            1 -> {
                val itemView = inflater.inflate(R.layout.news_header, parent, false)
                return HeaderViewHolder(itemView)
            }
            2 -> {
                val binding = NewsItemBinding.inflate(inflater, parent, false)
                return ItemViewHolder(binding)
            }
            4 ->{
                val view = ComposeView(parent.context)
                // The new ComposeView is not attached yet, so it is given the parent's
                // ViewModelStoreOwner for the composable content to resolve view models.
                view.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
                return StorytellerMomentsViewHolder(view)
            }
            else -> {
                val itemView = inflater.inflate(R.layout.news_empty_category, parent, false)
                return EmptyViewHolder(itemView)

            }
        }
    }

    /**
     * Each holder class is paired with one ViewType by onCreateViewHolder, so each cast holds only
     * while that pairing and the numbers stay in step; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if(vh is HorizontalViewHolder){
            val current = data[position] as ViewType.HORIZONTAL
            vh.bind(current.items)
        }

        if(vh is NewsAdapter.HeaderViewHolder){
            val current = data[position] as ViewType.HEADER
            vh.bind(current.title)
        }

        if(vh is NewsAdapter.ItemViewHolder){
            val current = data[position] as ViewType.ITEM
            vh.bind(current.item)
        }

        if (vh is StorytellerMomentsViewHolder){
            val current = data[position] as ViewType.STORYTELLER_MOMENTS_SECTION
            vh.bind(current.collection)
        }

        //does not need to be bound
        if(vh is NewsAdapter.EmptyViewHolder){

        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes the pending runnable only when both the handler and the runnable are set.
        if(mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable!!)
        }
    }

    /**
     * number is the RecyclerView view-type id for each kind of row.
     */
    sealed class ViewType(val number : Int){
        data class HORIZONTAL(val items : List<News>) : ViewType(0)
        data class HEADER(val title : String) : ViewType(1)
        data class ITEM(val item : News) : ViewType(2)
        /**
         * Has no payload and is a plain class, so two instances compare by identity.
         */
        class EMPTY_SECTION() : ViewType(3)
        data class STORYTELLER_MOMENTS_SECTION(val collection : String) : ViewType(4)
    }

    inner class HeaderViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var titleText: AppCompatTextView
        var sponsorSupportingText: AppCompatTextView
        var sponsorLogo: AppCompatImageView
        var sponsorContainer: LinearLayout

        init {
            titleText = itemView.findViewById(R.id.news_header_title)
            sponsorContainer = itemView.findViewById(R.id.sponsor_container)
            sponsorSupportingText = itemView.findViewById(R.id.sponsor_supporting_text)
            sponsorLogo = itemView.findViewById(R.id.sponsor_logo)
        }

        fun bind(title: String){
            titleText.text = title

            // The sponsor block is filled only when the "newsListing_App" location exists, its
            // active flag equals 1, and its first sponsor is non-null; otherwise the container's
            // visibility is left as it was.
            val mgr = SponsorManager.getInstance(mContext)
            val location = mgr.getSponsorLocation("newsListing_App")
            if(location != null){
                if(location.active != null && location.active == 1) {
                    if(location.sponsors != null && location.sponsors.size > 0 && location.sponsors[0] != null) {
                        sponsorContainer.visibility = View.VISIBLE
                        if(location.sponsors[0].supportingText != null){
                            sponsorSupportingText.text = location.sponsors[0].supportingText
                        }
                        if(location.sponsors[0].imageKey != null){
                            // The sponsor logo URL is the image handler base joined directly to
                            // imageKey, with no size segment.
                            Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + location.sponsors[0].imageKey)
                                .fitCenter()
                                .into(sponsorLogo)
                        }
                        if(location.sponsors[0].link != null){
                            // The click hands the first sponsor's link to the listener.
                            sponsorLogo.setOnClickListener {
                                mCallback.SponsorClicked(location.sponsors[0].link)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class ItemViewHolder(private val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: News){
            binding.newsItemTitle.text = item.postTitle
            // The format is chosen by resource text: any value containing "elapsed" gives a
            // relative time, and anything else gives a formatted date.
            if(binding.root.context.resources.getString(R.string.news_date_format).contains("elapsed") ) {
                binding.newsItemDate.text = DateUtil.getTimeElapsed(item.publishedDateTime)
            }
            else{
                binding.newsItemDate.text = DateUtil.formatNewsDate(item.publishedDateTime)
            }
            binding.newsItemCategory.text = item.newsCategory
            // imageData takes precedence. With key "abc", the URL is base + "/320x180/abc". If
            // imageData is present but its key is null, url stays null and featuredImageId is not
            // used. Only when imageData is null does featuredImageId give base + id + ".jpg".
            var url : String? = null
            if(item.imageData != null){
                if(item.imageData!!.key != null){
                    url = GcApiUrlsJvm.IMAGE_HANDLER_URL + "/320x180/" + item.imageData!!.key
                }
            }
            else if(item.featuredImageId != null){
                url = GcApiUrlsJvm.IMAGE_HANDLER_URL + item.featuredImageId + ".jpg"
            }
            Log.d(TAG, "bind: ${url}")
            Glide.with(binding.root.context)
                .load(url)
                .fitCenter()
                .into(binding.newsItemImage)

            // The image view is passed along with the item, so the listener gets both the view and
            // its data.
            binding.root.setOnClickListener {
                mCallback.onNewsItemClicked(binding.newsItemImage, item)
            }
        }

    }

    /**
     * Shows a static layout and has nothing to bind.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Receives the clicks from news item rows and from sponsor logos in headers.
     */
    interface NewsTabListener{
        fun onNewsItemClicked(v: View, item: News)
        fun SponsorClicked(link: String)
    }

}
