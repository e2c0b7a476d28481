/*
 * Binds one aggregated feed entry to a video row by setting the title, loading a thumbnail and
 * sending row clicks to the listener with the entry's stream ID. The image comes from the image
 * handler when the entry has an image key. Otherwise it comes from a thumbnail URL built from a
 * partner id string resource and the stream ID, and the view is cleared when neither exists. Each
 * bind overwrites the stored entry and the click listener, so a recycled holder reflects only the
 * last item bound.
 */
package io.velbetia.gamechanger.aggregate_latest_new.view_holders

import android.annotation.SuppressLint
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.aggregate_latest_new.AggregatedListener
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.AggregatedVideoItemBinding
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import org.json.JSONException

class StreamVidViewHolder(var binding: AggregatedVideoItemBinding, val mCallback: AggregatedListener): AggregatedItemViewHolder(binding.root) {

    /**
     * Looked up once when the holder is created and reused by every later bind.
     */
    private val duration: AppCompatTextView = itemView.findViewById(R.id.video_item_duration)
    private val image: AppCompatImageView = itemView.findViewById(R.id.video_item_image)
    private val icon: AppCompatImageView = itemView.findViewById(R.id.video_item_icon)
    private val title: AppCompatTextView = itemView.findViewById(R.id.video_item_title)

    private var aggregatedFeedItem: AggregatedFeedItemAttributes? = null
    @SuppressLint("SetTextI18n")
    override fun bind(item: Any) {
        // The item must be an AttributesWrapper holding AggregatedFeedItemAttributes. A null
        // attributes value reaches the !! below and throws a NullPointerException, which the
        // JSONException handler does not catch.
        aggregatedFeedItem = (item as AttributesWrapper<*>).attributes as AggregatedFeedItemAttributes?
        try {
            title.text = aggregatedFeedItem?.content?.title
            val streamID: String? = aggregatedFeedItem?.content?.streamID
            Log.d(TAG, "StreamVidViewHolder: ${aggregatedFeedItem?.content?.title}")
            Log.d(TAG, "StreamVidViewHolder: $streamID")

            // Use the feed item's own image when it has one
            if (aggregatedFeedItem!!.imageData?.key != null) {
                Glide.with(binding.root.context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + aggregatedFeedItem!!.imageData?.key)
                    .into(image)
            } else {
                // Fallback to BrivoLix thumbnail
                val amgPartnerId =
                    binding.root.context.getString(R.string.stream_amg_partner_id)
                // If there is no image key and no stream ID, the image view is cleared so a
                // recycled row does not keep the previous item's image.
                if (streamID != null) {
                    // The partner id appears twice, the second time with "00" appended, so an id
                    // of 12 gives /p/12/sp/1200/ in the path.
                    val thumbnailUrl =
                        "https://open.http.mp.brivolix.com/p/$amgPartnerId/sp/${amgPartnerId}00/thumbnail/entry_id/$streamID/version/100002/acv/202/width/592/height/351"
                    Glide.with(binding.root.context)
                        .load(thumbnailUrl)
                        .into(image)
                } else {
                    // Clearing cancels any pending Glide load into this view, so a slower request
                    // started for an earlier item cannot fill it later.
                    Glide.with(binding.root.context).clear(image)
                    image.setImageDrawable(null)
                }
            }

            // Replaced on every bind. The stream ID passed on may be null when the entry has none.
            binding.root.setOnClickListener {
                mCallback.onVideoItemClicked(streamID)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
