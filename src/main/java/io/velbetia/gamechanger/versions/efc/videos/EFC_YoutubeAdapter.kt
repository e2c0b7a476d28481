/*
 * Backs a RecyclerView that mixes YouTube video rows and advert rows in one list. Each entry in
 * mData pairs a view-type constant with its payload: getItemViewType reads the constant,
 * onCreateViewHolder picks the matching holder, and onBindViewHolder casts the payload to match
 * it. Videos are added at the end and adverts at the front. Row taps go to the ClickListener given
 * to the constructor. When isHorizontalList is true, video rows use the horizontal layout and the
 * list shows at most HORIZONTAL_MAX rows.
 */
package io.velbetia.gamechanger.versions.efc.videos

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.YoutubeAdvertItemBinding
import io.velbetia.gamechanger.models.adverts.AdvertResponse
import io.velbetia.gamechanger.models.youtube.YoutubeItem
import io.velbetia.gamechanger.utils.DateUtil

class EFC_YoutubeAdapter(
    private val mCallback: ClickListener,
    private val isHorizontalList: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The first value of each pair must be VIDEO_ITEM or ADVERT_ITEM, and the second must be a
     * YoutubeItem or an AdvertResponse to match, or the casts in onBindViewHolder throw.
     */
    private var mData: ArrayList<Pair<Int, Any>> = ArrayList()

    interface ClickListener {
        fun VideoClicked(item: YoutubeItem)
        fun AdvertClicked(item: String)
    }

    fun addItem(item: YoutubeItem) {
        // notifyDataSetChanged makes every visible row rebind, once for each video added.
        mData.add(Pair(VIDEO_ITEM, item))
        notifyDataSetChanged()
    }

    fun addAdvert(item: AdvertResponse) {
        // Inserting at index 0 moves every existing row down by one, so the latest advert comes
        // first: adding advert A and then B gives [B, A, videos...].
        mData.add(0, Pair(ADVERT_ITEM, item))

        notifyItemInserted(0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val list_layout =
            inflater.inflate(if (isHorizontalList) R.layout.video_youtube_item_horizontal else R.layout.video_youtube_item, parent, false)

        // Advert rows use their own binding in both list styles; only video rows depend on
        // isHorizontalList.
        return when (viewType) {
            ADVERT_ITEM -> AdvertItemViewHolder(YoutubeAdvertItemBinding.inflate(inflater, parent, false))
            VIDEO_ITEM -> ItemViewHolder(list_layout)
            else -> throw AssertionError("unhandled viewType: $viewType")
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {

        when (viewHolder.itemViewType) {
            ADVERT_ITEM -> {
                (viewHolder as AdvertItemViewHolder).bind(mData[position].second as AdvertResponse)


            }

            VIDEO_ITEM -> {
                val holder = viewHolder as ItemViewHolder
                val item = mData[position].second as YoutubeItem
                holder.bind(item)
            }

        }
    }

    override fun getItemCount(): Int {
          // With 15 entries in a horizontal list, only positions 0 to 9 are shown. Because adverts
          // go to the front, one advert ahead of 10 videos pushes the last video out of view.
          if(isHorizontalList) return minOf(HORIZONTAL_MAX, mData.size)
        return mData?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].first as Int
    }

    inner class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var image: AppCompatImageView
        var date: AppCompatTextView
        var title: AppCompatTextView

        init {
            // The views are looked up once per holder and reused each time the holder is bound
            // again.
            image = itemView.findViewById(R.id.video_youtube_item_image) as AppCompatImageView
            date = itemView.findViewById(R.id.video_youtube_item_date) as AppCompatTextView
            title = itemView.findViewById(R.id.video_youtube_item_title) as AppCompatTextView
        }

        fun bind(item: YoutubeItem) {
            title.text = item.snippet.title
            date.text = DateUtil.formatNewsDate(item.contentDetails.videoPublishedAt)
            Glide.with(image.getContext())
                .load(item.snippet.thumbnails.high.url)
                .into(image)
            // The listener is set again on each bind, so a recycled row reports the item it shows
            // now.
            itemView.setOnClickListener {
                mCallback?.VideoClicked(item)
            }
        }
    }


    inner class AdvertItemViewHolder(
        private val binding: YoutubeAdvertItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(advert: AdvertResponse) {


            // When the advert has no advertData, bind leaves the row with no image and no click listener.
            Glide.with(binding.advertImage.getContext()).clear(binding.advertImage)
            // Holders are recycled, so this reset stops a row that last showed another advert from
            // keeping that advert's image or its click target.
            itemView.setOnClickListener(null)
            advert.attributes?.advert?.advertData?.let { advertData ->


                Glide.with(binding.advertImage.getContext())
                    .load(GcApiUrls.ADVERTISING + advertData.images.mobile.key)
                    .into(binding.advertImage)


                itemView.setOnClickListener {
                    mCallback?.AdvertClicked(advertData.url)
                }
            }


        }
    }


    companion object {
        /**
         * These values are both the pair tags in mData and RecyclerView view types;
         * onCreateViewHolder throws an AssertionError for any other value.
         */
        const val VIDEO_ITEM = 1
        const val ADVERT_ITEM = 0
        private const val TAG = "YoutubeAdapter"
        private  const val HORIZONTAL_MAX = 10
    }
}
