/*
 * Shows a short league table for one team as a card inside a larger list: a competition logo above
 * a nested RecyclerView of at most six standings rows. bind finds the row whose team ID matches
 * tableData.getTeamID() and picks a window of rows around it. It stores that window back into the
 * TableData and passes it, with a mini header, to a new table adapter.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_TableAdapter;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.TeamStanding;

import java.util.List;

public class TableViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "TableViewHolder";

    private Context mContext;
    private View view;

    AppCompatImageView competitionLogo;
    AppCompatButton viewFullTableButton;

    RecyclerView tableRecycler;
    GC2_TableAdapter mAdapter;




    public TableViewHolder(Context context, View v) {
        super(v);

        mContext = context;
        view = v;

        competitionLogo = v.findViewById(R.id.mini_table_competition_logo);
        viewFullTableButton = v.findViewById(R.id.mini_table_view_full_button);
        tableRecycler = v.findViewById(R.id.mini_table_recycler);




    }

    public void bind(TableData tableData) {

        if ( tableData.getCompetitionIcons() != null ) {
            competitionLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url)+tableData.getCompetitionIcons().getPillFullColour())
                    .fitCenter()
                    .into(competitionLogo);
        } else {
            // With no icons, Glide's pending or earlier load is cleared and the logo hidden, so a
            // recycled card never shows the previous competition.
            Glide.with(mContext).clear(competitionLogo);
            competitionLogo.setVisibility(View.GONE);
        }


        // We want to get the table and reduce it to the club team ID selected

        if ( tableData.getLeagueTable() != null && tableData.getLeagueTable().getTeamStandings() != null ) {

            // If several rows match, the last one wins; if none match, position stays 0 and the
            // top rows are shown. equals is called on each row's team ID, so that ID must be
            // non-null.
            int position = 0;
           for ( int i=0; i<tableData.getLeagueTable().getTeamStandings().size(); i++ ){
                if ( tableData.getLeagueTable().getTeamStandings().get(i).getTeamID().equals(tableData.getTeamID()) ) {
                    position = i;
                }
            }

            int start = 0;
            int end = tableData.getLeagueTable().getTeamStandings().size();

            // Traced for 20 rows: position 3 gives rows 0 to 5; position 10 gives start 8 and end
            // 13, five rows centred on the team; position 18 meets 18+3 >= 20 and gives the last
            // six rows, 14 to 19.
            if ( position < 6 ) {
                end = Math.min(6, end);
            } else {
                if ( position + 3 >= tableData.getLeagueTable().getTeamStandings().size() ) {
                    start = tableData.getLeagueTable().getTeamStandings().size()-6;
                } else {
                   start = position - 2;
                   end = position + 3;
                }
            }

            // subList is a view backed by the full list, and its end index is exclusive.
            List<TeamStanding> smallList = tableData.getLeagueTable().getTeamStandings().subList(start, end);


            // The window is written into tableData itself and read back below, so anything else
            // holding this TableData now sees only these rows.
            tableData.getLeagueTable().setTeamStandings(smallList);

            Log.d(TAG, "Small list - "+smallList.size());

            // A fresh layout manager and adapter are built on every bind, so the rows from the
            // previous bind are dropped.
            tableRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new GC2_TableAdapter(mContext, tableData.getTeamID(),2);
            tableRecycler.setAdapter(mAdapter);
            mAdapter.addHeaderMini(tableData);
            mAdapter.addData(tableData.getLeagueTable().getTeamStandings());

        }



        viewFullTableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



    }
}
