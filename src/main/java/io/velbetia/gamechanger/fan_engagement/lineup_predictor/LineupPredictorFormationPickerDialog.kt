/*
 * Shows every FormationEnum constant in a two-column grid inside a prompt dialog and hands the
 * chosen one to a DialogListener before closing. The listener comes from the secondary constructor
 * or, in onAttach, from a host context that implements DialogListener. The adapter calls back into
 * this fragment, which forwards the choice and dismisses.
 */
package io.velbetia.gamechanger.fan_engagement.lineup_predictor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import io.velbetia.gamechanger.constants.FormationEnum
import io.velbetia.gamechanger.databinding.LineupPredictorFormationPickerBinding
import io.velbetia.gamechanger.versions.shared.general.BasePromptDialogFragment

class LineupPredictorFormationPickerDialog() : BasePromptDialogFragment(), LineupPredictorFormationPickerAdapter.OnClick {
    constructor(listener:DialogListener) : this() { this.listener = listener }
    interface DialogListener { fun onFormationSelected(formation: FormationEnum) }
    private var listener:DialogListener? = null
    private lateinit var binding:LineupPredictorFormationPickerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LineupPredictorFormationPickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // enumConstants yields the values in declaration order, so the grid follows the enum's
        // order.
        val formations = listOf(*FormationEnum::class.java.enumConstants)
        binding.recycler.setLayoutManager(GridLayoutManager(requireContext(), 2))
        binding.recycler.setAdapter(LineupPredictorFormationPickerAdapter(requireContext(), formations, this))
        binding.close.setOnClickListener { dismiss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a DialogListener leaves a constructor-supplied listener in place; one
        // that is replaces it. A fragment recreated by the system goes through the no-arg
        // constructor, so then only this path sets the listener.
        try{listener = context as DialogListener}catch (e:ClassCastException){}
    }

    override fun onFormationSelected(formation: FormationEnum) {
        // With no listener the choice is discarded, but the dialog still closes.
        listener?.onFormationSelected(formation)
        dismiss()
    }
}
