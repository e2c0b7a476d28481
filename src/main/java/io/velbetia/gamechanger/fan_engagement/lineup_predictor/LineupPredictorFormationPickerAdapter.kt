/*
 * Lists the selectable formations, one item per FormationEnum value in the order the caller gives,
 * and reports the tapped one through OnClick. Each item gets the formation as its data-binding
 * variable plus its icon drawable. The click listener is replaced on every bind, so a recycled
 * item reports the formation it currently shows.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.databinding.LineupPredictorFormationPickerItemBinding

class LineupPredictorFormationPickerAdapter(private val context: Context, private val mData: List<FormationEnum>, private val callback: OnClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClick{fun onFormationSelected(formation: FormationEnum)}
    private val TAG:String = "FormationPickerAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LineupPredictorFormationPickerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: $position")
        val holder = viewHolder as ItemViewHolder
        // mData is read by position only; the adapter keeps the list it was given and has no
        // method to change it.
        val formation = mData[position]
        holder.bind(formation)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ItemViewHolder(val binding: LineupPredictorFormationPickerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(formation: FormationEnum) {
            binding.setFormation(formation)
            Log.d(TAG, "bind: " + formation.icon)
            // formation.icon is used as a drawable resource id, resolved against this adapter's
            // context.
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, formation.icon))
            binding.root.setOnClickListener { callback.onFormationSelected(formation) }
        }
    }
}
