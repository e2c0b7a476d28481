/*
 * Displays a lineup formation as a vertical list of rows, each row being a horizontal grid of
 * player slots drawn by LineupPredictorFormationRowAdapter. Callers build the formation by calling
 * addRow once per line, in display order. Each bound row gets a fresh row adapter with its
 * ItemViewHolder as click callback, so a tap on a slot travels from the row adapter through the
 * holder to the optional OnClick given here.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.LineupPredictorFormationRowBinding
import io.velbetia.gamechanger.models.Player
import java.util.TreeSet

class LineupPredictorFormationAdapter(val context: Context, private val callback: OnClick?, private val rowHeight: Int, private val shareDialog: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    interface OnClick{fun onPlayerClicked(playerPair:Pair<String, Player?>)}
    private val TAG:String = "FormationAdapter"
    /**
     * One entry per formation row; the index in this list is the adapter position.
     */
    private val mData = ArrayList<List<Pair<String, Player?>>>()
    private var TYPE_ROW = 0
    private val TYPE_ROW_SET = TreeSet<Int>()

    fun addRow(rowPlayers: List<Pair<String, Player?>>) {
        Log.d(TAG, "Adding row to formation - " + rowPlayers.size)
        mData.add(rowPlayers)
        // Every appended index goes into the set, so getItemViewType returns TYPE_ROW (0) for all
        // positions in mData.
        TYPE_ROW_SET.add(mData.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LineupPredictorFormationRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: $position")
        val type = viewHolder.itemViewType
        if (type == TYPE_ROW) {
            val holder = viewHolder as ItemViewHolder
            val rowPlayers = mData[position]
            holder.bind(rowPlayers)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (TYPE_ROW_SET.contains(position)) {
            TYPE_ROW
        } else {
            -1
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ItemViewHolder(val binding: LineupPredictorFormationRowBinding) :
        RecyclerView.ViewHolder(binding.root), LineupPredictorFormationRowAdapter.OnClick{
        fun bind(playerPairs: List<Pair<String, Player?>>) {
            // The span count equals the number of slots, so a row of 4 pairs gets 4 equal columns
            // on one line. The list must not be empty, because GridLayoutManager rejects a span
            // count below 1.
            binding.recycler.setLayoutManager(GridLayoutManager(context, playerPairs.size))
            val adapter = LineupPredictorFormationRowAdapter(context, playerPairs, this, rowHeight, shareDialog)
            // Keeps the inner grid out of nested scrolling so the outer list does the scrolling.
            binding.recycler.setNestedScrollingEnabled(false)
            binding.recycler.setAdapter(adapter)
        }

        //PLAYER CLICKED - bubbling up to the callback
        override fun onPlayerClicked(playerPair: Pair<String, Player?>) {
            Log.d(TAG, "onPlayerClicked: ")
            // With a null callback the tap is dropped here.
            callback?.onPlayerClicked(playerPair)
        }
    }
}
