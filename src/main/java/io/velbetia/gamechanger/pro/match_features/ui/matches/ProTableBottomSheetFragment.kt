/*
 * Shows a league table in a bottom-sheet dialog. newInstance stores a team id and a serializable
 * TableData in the arguments, and onViewCreated reads them back. It then builds the RecyclerView
 * adapter, fills it with the table rows and, once the dialog is shown, sets the sheet's peek
 * height to its laid-out height. The fragment is also the adapter's click listener and opens a
 * full-screen table dialog with the same team id.
 */
package io.velbetia.gamechanger.pro.match_features.ui.matches

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.velbetia.gamechanger.databinding.FragmentProTableBottomSheetBinding
import io.velbetia.gamechanger.helpers.StickyHeaderDecoration
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.FullScreenTableDialog
import io.velbetia.gamechanger.versions.gamechanger.matches.tables.TablesUIModel

class ProTableBottomSheetFragment: BottomSheetDialogFragment(), ProTablesAdapter.OnClickListener {

    companion object {
        private const val TAG = "TablesFragment"

        @JvmStatic
        fun newInstance(teamId: String?, tableData: TableData?): ProTableBottomSheetFragment {
            val fragment = ProTableBottomSheetFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onViewCreated and the one written in
            // goFullScreen.
            bundle.putSerializable("TEAM_ID", teamId)
            bundle.putSerializable("TABLE_DATA", tableData)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentProTableBottomSheetBinding
    private lateinit var mAdapter: ProTablesAdapter
    /**
     * Set in onViewCreated; both setupRecyclerView and addDataToAdapter check it before touching
     * the adapter.
     */
    private var mContext: Context? = null
    private var teamId: String? = null
    private var tableData: TableData? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProTableBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = context
        // teamId must be read before setupRecyclerView because the adapter gets it at
        // construction, with null turned into an empty string.
        teamId = arguments?.getString("TEAM_ID")
        setupRecyclerView()

        arguments?.let { mBundle ->
            teamId = mBundle.getString("TEAM_ID")
            // BundleCompat gives a typed read that works across API levels; it yields null when
            // the key is absent.
            tableData = BundleCompat.getSerializable(mBundle, "TABLE_DATA", TableData::class.java)

            if (tableData != null) {
                addDataToAdapter(tableData)
            }
        }
        binding.fabCloseButton.setOnClickListener { dismiss() }
        // Runs after the sheet has been laid out, so bottomSheet.height is its real content
        // height; using it as the peek height opens the sheet at full content height instead of
        // partly collapsed.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val parent = bottomSheet?.parent as CoordinatorLayout
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            val peekHeight = bottomSheet.height
            bottomSheetBehavior.peekHeight = peekHeight
            // Asks the coordinator's parent for a new layout so the new peek height takes effect.
            parent.parent.requestLayout()
        }
    }

    private fun setupRecyclerView() {
        // Without a context mAdapter stays uninitialised, so every later use of it must be guarded
        // by the same check.
        if (mContext != null) {
            mAdapter = ProTablesAdapter(mContext!!, teamId = teamId ?: "", onClickListener = this)
            binding.tablesRecycler.isNestedScrollingEnabled = true
            binding.tablesRecycler.apply {
                layoutManager = LinearLayoutManager(mContext!!)
                adapter = mAdapter
                // The decoration uses the adapter's own callbacks to choose, build and bind the
                // header row that stays pinned while scrolling.
                addItemDecoration(StickyHeaderDecoration(mAdapter::isHeader, mAdapter::createHeaderView, mAdapter::bindHeaderView))
            }
        }
    }

    private fun addDataToAdapter(tableData: TableData?) {
        if (tableData != null && mContext != null) {
            // Rows are ordered Header, Columns, then one Item per standing; for example, 20
            // standings give 22 rows.
            val uiItems = ArrayList<TablesUIModel>()
            uiItems.add(TablesUIModel.Header(tableData))
            uiItems.add(TablesUIModel.Columns(""))

            if (tableData.leagueTable != null && tableData.leagueTable!!.teamStandings != null) {
                for (standing in tableData.leagueTable!!.teamStandings!!) {
                    uiItems.add(TablesUIModel.Item(standing))
                }
            }
            if (uiItems.isNotEmpty()) {
                mAdapter.submitList(uiItems.toList())
            }
        }
    }

    override fun goFullScreen() {
        // Only the team id is passed on, not the table data.
        val fullScreenDialog = FullScreenTableDialog()
        val bundle = Bundle()
        bundle.putSerializable("TEAM_ID", teamId)
        fullScreenDialog.arguments = bundle
        fullScreenDialog.show(parentFragmentManager, TAG)
    }

    override fun closeFullScreen() {

    }
}
