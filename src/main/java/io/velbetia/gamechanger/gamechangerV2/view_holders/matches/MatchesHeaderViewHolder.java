/*
 * Shows a month, a year and a count in a matches list header, taken from a map on each bind.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.matches;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;

import java.util.HashMap;

public class MatchesHeaderViewHolder extends RecyclerView.ViewHolder {

    private AppCompatTextView month, year, count;


    public MatchesHeaderViewHolder(View v) {
        super(v);


        month = v.findViewById(R.id.matches_header_month);
        year = v.findViewById(R.id.matches_header_year);
        count = v.findViewById(R.id.matches_header_count);


    }


    /**
     * Reads the keys "month", "year" and "count" from the map; the map itself must be non-null.
     */
    public void bind(HashMap<String, String> map) {

        month.setText(map.get("month"));
        year.setText(map.get("year"));
        count.setText(map.get("count"));

    }


}
