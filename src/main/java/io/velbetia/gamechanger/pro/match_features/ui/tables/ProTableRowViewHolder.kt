/*
 * Binds one team's standing row: the team ID, the standing and the landscape flag go to the
 * data-binding layout, and the form flag decides whether the row shows its stat fields or a strip
 * of recent-result icons. The icons are rebuilt from the standing's form list on every bind that
 * shows form, because the holder is recycled across rows.
 */
package io.velbetia.gamechanger.pro.match_features.ui.tables

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProTableRowBinding
import io.velbetia.gamechanger.databinding.TableFormItemBinding
import io.velbetia.gamechanger.models.tables.TeamStanding

class ProTableRowViewHolder(private val binding: ProTableRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

    val TAG = this::class.simpleName

    fun bind(ts: TeamStanding, teamID: String, showForm: Boolean, isLandscape: Boolean) {
        binding.teamID = teamID
        binding.teamStanding = ts
        binding.landscape = isLandscape
        handleForm(ts, showForm)
    }

    private fun handleForm(ts: TeamStanding, showForm: Boolean) {
        if (showForm) {
            // Clears icons left from the row this recycled holder showed before; without it icons
            // would pile up.
            binding.formContainer.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)
            // A null form leaves the container empty but still shown in place of the fields.
            ts.form?.let { form ->
                for (i in form.indices) {
                    val formItemBinding =
                            TableFormItemBinding.inflate(inflater, binding.formContainer, false)
                    // For form ["win", "loss", "draw"] three icons are added and only the third
                    // shows its divider; a single-entry form shows none.
                    if (form.size > 1 && i == form.lastIndex) formItemBinding.tableFormDivider.visibility =
                            View.VISIBLE
                    when (form[i]) {
                        "win" -> formItemBinding.tableFormIconView.setImageResource(R.drawable.form_win)
                        "draw" -> formItemBinding.tableFormIconView.setImageResource(R.drawable.form_draw)
                        "loss" -> formItemBinding.tableFormIconView.setImageResource(R.drawable.form_loss)
                        else -> formItemBinding.tableFormIconView.setImageResource(R.drawable.form_draw)
                    }
                    binding.formContainer.addView(formItemBinding.root)
                }
            }
            binding.formContainer.visibility = View.VISIBLE
            binding.fields.visibility = View.GONE
        } else {
            // Icons from an earlier form bind stay in the hidden container until the next form
            // bind clears them.
            binding.formContainer.visibility = View.GONE
            binding.fields.visibility = View.VISIBLE
        }
    }

}
