/*
 * Shows a dialog with a four-column grid of players for one lineup position and returns the chosen
 * player, paired with that position, to a DialogListener. The position and the list live in the
 * fragment arguments and are read from there on each use, while the listener is held only in a
 * field. A tap in the adapter reaches onPlayerSelected, which notifies the listener and dismisses.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import io.velbetia.gamechanger.databinding.LineupPredictorPlayerPickerBinding
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.versions.shared.general.BasePromptDialogFragment

class LineupPredictorPlayerPickerDialog(): BasePromptDialogFragment(), LineupPredictorPlayerPickerAdapter.OnClick {
  /**
   * The list is copied into an ArrayList for the bundle. The listener cannot go into the bundle,
   * so it lives only on this instance.
   */
  constructor(listener: DialogListener, selectionPosition: String, playerList: List<Player>) : this() {
    this.listener = listener
    arguments = bundleOf("selectionPosition" to selectionPosition, "playerList" to ArrayList(playerList))
  }

  private var listener: DialogListener? = null
  /**
   * Both getters read the arguments on every access and throw when the arguments or the key are
   * missing.
   */
  private val selectionPosition get() = requireArguments().getString("selectionPosition")!!
  @Suppress("DEPRECATION")
  private val playerList get() = requireArguments().getParcelableArrayList<Player>("playerList")!!

  private lateinit var binding: LineupPredictorPlayerPickerBinding

  interface DialogListener {
    fun onPlayerSelected(playerPair: Pair<String, Player?>)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = LineupPredictorPlayerPickerBinding.inflate(layoutInflater)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.recycler.layoutManager = GridLayoutManager(requireContext(), 4)

    binding.recycler.adapter = LineupPredictorPlayerPickerAdapter(requireContext(), playerList, this)

    binding.close.setOnClickListener {
      this.dismiss()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // When the host context implements DialogListener it replaces the constructor listener.
    // Otherwise the ClassCastException is swallowed and the field keeps its earlier value.
    try {
      listener = context as DialogListener
    } catch (e: ClassCastException) {
      // Keep the listener passed to the constructor
    }
  }

  override fun onPlayerSelected(player: Player) {
    // With no listener the choice is dropped, but the dialog still dismisses.
    listener?.onPlayerSelected(Pair(selectionPosition, player))
    dismiss()
  }
}
