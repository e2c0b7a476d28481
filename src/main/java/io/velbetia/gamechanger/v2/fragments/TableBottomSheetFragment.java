/*
 * Shows a league table in a bottom sheet dialog and offers a button that opens the same team's
 * table full screen. newInstance stores the team id and the table data as arguments.
 * onActivityCreated reads them back and fills the adapter with a header, the columns and the
 * standings. It also makes the sheet open at its full measured height.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.FullScreenTableActivity;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.v2.adapters.TablesAdapterV2;

public class TableBottomSheetFragment extends BottomSheetDialogFragment implements TablesAdapterV2.OnClickListener {

    private static final String TAG = "TablesFragment";

    /**
     * Comes from the "TABLE_DATA" argument. When it is absent, no adapter is attached and the list
     * stays empty.
     */
    private TableData tableData;

    /**
     * Passed to the table adapter and forwarded to the full-screen activity.
     */
    private String teamId;

    // Inflated view
    private View view;
    private Context mContext;

    // Table recycler
    private TablesAdapterV2 mAdapter;
    private RecyclerView mRecyclerView;

    private FloatingActionButton fabCloseButton;

    // New instance of TableBottomSheetFragment
    public static TableBottomSheetFragment newInstance(String teamId, TableData tableData) {
        TableBottomSheetFragment fragment = new TableBottomSheetFragment();
        Bundle args = new Bundle();
        args.putSerializable("TEAM_ID", teamId);
        args.putSerializable("TABLE_DATA", tableData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_table_bottom_sheet, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the context
        mContext = getContext();

        // Recycler view
        mRecyclerView = view.findViewById(R.id.tables_recycler);
        // The recycler and its layout manager are set up before the arguments are unpacked,
        // because addDataToAdapter attaches the adapter to this recycler.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(true);

        // Unpack arguments
        Bundle args = getArguments();
        if (args != null) {
            // teamId must be read before addDataToAdapter, since the adapter is constructed with
            // it.
            teamId = args.getString("TEAM_ID");
            tableData = (TableData) args.getSerializable("TABLE_DATA");
            if (tableData != null) {
                addDataToAdapter(tableData);
            }
        }

        fabCloseButton = view.findViewById(R.id.fab_close_button);
        fabCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The sheet's size is only known once the dialog is shown, so the peek height is set here.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

                final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // Setting the peek height to the sheet's own height makes the collapsed state show
                // the whole sheet.
                bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());

                // Asks for a new layout so that the changed peek height takes effect straight
                // away.
                coordinatorLayout.getParent().requestLayout();
            }
        });
    }

    private void addDataToAdapter(TableData tableData) {
        if (tableData != null) {
            // Add adapter
            mAdapter = new TablesAdapterV2(mContext, teamId, this, false);
            mRecyclerView.setAdapter(mAdapter);
            // Add sticky headers
            mRecyclerView.addItemDecoration(new StickyHeaderItemDecoration(mAdapter));
            // Add table data
            mAdapter.addHeader(tableData);
            mAdapter.addColumns();
            // Add team standings if present
            if (tableData.getLeagueTable() != null && tableData.getLeagueTable().getTeamStandings() != null) {
                mAdapter.addData(tableData.getLeagueTable().getTeamStandings());
            }
        }
    }

    @Override
    public void GoFullScreen() {
        // Launch the full screen table activity
        Intent intent = new Intent(getActivity(), FullScreenTableActivity.class);
        // Only the team id is passed on, so the full-screen activity must obtain the table data
        // itself.
        Bundle extras = new Bundle();
        extras.putSerializable("TEAM_ID", teamId);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void CloseFullScreen() {
        // Nothing to do here
    }
}
