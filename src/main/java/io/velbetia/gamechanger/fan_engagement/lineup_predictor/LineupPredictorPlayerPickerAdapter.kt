/*
 * Shows players as picker cells with name, shirt number and image, and reports a tapped player
 * through OnClick. onCreateViewHolder inflates one item binding per holder, and onBindViewHolder
 * casts to ItemViewHolder and binds the player at that position, so each holder created here must
 * be an ItemViewHolder.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.LineupPredictorPlayerPickerItemBinding
import io.velbetia.gamechanger.models.Player

class LineupPredictorPlayerPickerAdapter(
    private val context: Context,
    private val mData: List<Player>,
  private val callback: OnClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

  private val TAG = "FormationPickerAdapter"

  /**
   * Receives the player of the tapped cell; the picker dialog passes itself as this callback.
   */
  interface OnClick {
    fun onPlayerSelected(player: Player)
  }

  /** A view item for the rv. */
  inner class ItemViewHolder(val binding: LineupPredictorPlayerPickerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(player: Player) {
      binding.name.text = player.displayName
      binding.number.text = player.shirtNumber

      // With a URL, Glide shows the placeholder until the image loads. Without one, any pending
      // Glide request on the recycled view is cleared first, so an earlier player's image cannot
      // arrive later, and then the placeholder is set.
      val imageUrl = getImageUrl(player)
      imageUrl?.also {
        Glide.with(context)
          .load(it)
          .fitCenter() // fit inside ImageView
          .placeholder(R.drawable.squad_placeholder)
          .into(binding.image)
      } ?: {
        Glide.with(context).clear(binding.image)
        binding.image.setImageResource(R.drawable.squad_placeholder)
      }()

      // Set again on every bind, so a recycled holder reports its current player.
      binding.root.setOnClickListener{
        callback.onPlayerSelected(player)
      }

    }

    /**
     * The headshot key wins over the squad image key, and the chosen key is appended to the image
     * handler base URL. Returns null when the player, its profile data or both keys are null.
     */
    fun getImageUrl(player: Player?): String? {
      val baseUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL
      if(player?.playerProfileData?.playerHeadshotKey != null) {
        return baseUrl + player?.playerProfileData?.playerHeadshotKey
      }
      if(player?.playerProfileData?.squadImageKey != null) {
        return baseUrl + player?.playerProfileData?.squadImageKey
      }
      return null
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = LineupPredictorPlayerPickerItemBinding.inflate(LayoutInflater.from(context), parent, false)
    return ItemViewHolder(binding)
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val itemViewHolder = viewHolder as ItemViewHolder
    val data = mData[position]
    itemViewHolder.bind(data)
  }

  override fun getItemCount(): Int {
    return mData.size
  }
}
