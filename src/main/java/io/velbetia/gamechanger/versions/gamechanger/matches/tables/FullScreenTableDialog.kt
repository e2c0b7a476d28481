/*
 * Shows a team's league table in a full-screen landscape dialog that draws edge to edge behind
 * hidden system bars. onStart sizes and styles the window, and onViewCreated pads the root by the
 * insets, wires swipe-to-refresh and starts the first load with the "TEAM_ID" argument. Every
 * load, first or refresh, goes through getTablesData, which fetches on the lifecycle scope and
 * passes the result to addDataToAdapter to rebuild the adapter, sticky header and rows. onResume
 * forces landscape and onDismiss sets the activity to portrait.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches.tables

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.FullScreenTableFragmentBinding
import io.velbetia.gamechanger.helpers.StickyHeaderDecoration
import io.velbetia.gamechanger.models.tables.TableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FullScreenTableDialog : DialogFragment(), SwipeRefreshLayout.OnRefreshListener,
    TablesAdapter.OnClickListener {
    private lateinit var binding: FullScreenTableFragmentBinding
    private lateinit var mAdapter: TablesAdapter
    /**
     * Replaced by each load; it is null until a fetch returns a result.
     */
    private var tableData: TableData? = null
    private var teamId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FullScreenTableFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            // Done in onStart, once the dialog's window exists, so the dialog fills the whole
            // screen.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Cutout mode exists only from API 28, so older devices skip it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                val params = dialog.window?.attributes
                params?.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                dialog.window?.attributes = params
            }
            // Content then lays out under the bars and cutout, and the insets listener in
            // onViewCreated pads it back.
            dialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            val windowInsetsController =
                dialog.window?.let { WindowInsetsControllerCompat(it, it.decorView) }
            windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController?.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            dialog.window?.setBackgroundDrawable(
                context?.let { ColorDrawable(it.getColor(R.color.surface)) }
            )

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Padding by cutout plus system-bar insets keeps the table clear of them; returning
        // CONSUMED stops the insets from reaching child views, so they are not padded again.
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ){ v, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.systemBars()
            )
            v.updatePadding(
                left = insets.left,
                top = insets.top,
                right = insets.right,
                bottom = insets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        binding.apply {
            // for the recyclerview
            tablesRecycler.layoutManager = LinearLayoutManager(context)
            swipeRefresh.setOnRefreshListener(this@FullScreenTableDialog)
            // The spinner shows at once, and addDataToAdapter or showEmpty clears it when the load
            // ends.
            swipeRefresh.isRefreshing = true

        }

        teamId = arguments?.getString("TEAM_ID")

        getTablesData(teamId)

    }

    override fun onResume() {
        super.onResume()

        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Leaves the host activity in user portrait after dismissal, whatever orientation it had
        // before the dialog opened.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    private fun getTablesData(teamId: String?) {
        val viewModelProvider = TablesRepository()
        binding.swipeRefresh.isRefreshing = true
        // The fetch is tied to the fragment's lifecycle and applies its result on the main thread,
        // where views may be touched.
        lifecycleScope.launch(Dispatchers.Main) {
            tableData = viewModelProvider.getTablesData(teamId)
            // A null result is passed on too, and addDataToAdapter then only stops the spinner.
            tableData.let { addDataToAdapter(it) }
        }

    }


    private fun addDataToAdapter(response: TableData?) {
        val teamId = this.teamId ?: ""
        if (response != null) {
            // A new adapter is built on every load, so a refresh replaces the old one.
            context?.let { ctx ->
                mAdapter = TablesAdapter(
                    ctx,
                    false,
                    true,
                    teamId,
                    this@FullScreenTableDialog
                )
            }
            binding.tablesRecycler.adapter = mAdapter
            // The previous load's header decoration goes first, so a refresh draws one header.
            while (binding.tablesRecycler.itemDecorationCount > 0) {
                binding.tablesRecycler.removeItemDecorationAt(0)
            }
            binding.tablesRecycler.addItemDecoration(
                StickyHeaderDecoration(
                    isHeader = mAdapter::isHeader,
                    createHeaderView = mAdapter::createHeaderView,
                    bindHeaderView = mAdapter::bindHeaderView
                )
            )

            // Rows come in a fixed order: one Header from the whole response, one Columns row,
            // then one Item per standing, so 20 standings give 22 rows. A null leagueTable or
            // teamStandings leaves just the first two.
            val items = mutableListOf<TablesUIModel>()
            items.add(TablesUIModel.Header(response))
            items.add(TablesUIModel.Columns(""))
            response.leagueTable?.teamStandings?.forEach {
                items.add(TablesUIModel.Item(it))
            }

            if (items.isEmpty()) {
                showEmpty()
            } else {
                mAdapter.submitList(items)
            }
            binding.swipeRefresh.isRefreshing = false
        } else {
            showEmpty()
        }
    }

    /**
     * Only stops the spinner, and the list keeps whatever it showed before.
     */
    private fun showEmpty() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onRefresh() {
        getTablesData(teamId)
    }

    /**
     * The adapter calls this to close the dialog, and dismissing it runs onDismiss, which sets
     * portrait.
     */
    override fun closeFullScreen() {
        dismiss()
    }

    override fun goFullScreen() {

    }
}
