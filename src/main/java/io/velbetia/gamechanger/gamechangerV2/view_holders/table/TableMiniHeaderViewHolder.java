/*
 * Binds the header row of a mini standings table. It shows the competition logo when the table
 * data carries icons and collapses the logo otherwise.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.table;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.TableData;

public class TableMiniHeaderViewHolder extends RecyclerView.ViewHolder {

    Context mContext;
    View view;
    AppCompatImageView competitionLogo;

    public TableMiniHeaderViewHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        this.view = view;

        // Views
        competitionLogo     = view.findViewById(R.id.table_header_logo);
    }

    /**
     * GONE rather than INVISIBLE, so the logo takes no space. Setting VISIBLE in the other branch
     * undoes this on a recycled header. The logo URL is the image handler base plus the white pill
     * icon path.
     */
    public void bind(TableData tableData) {
        if (tableData.getCompetitionIcons() != null) {
            competitionLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + tableData.getCompetitionIcons().getPillWhiteColor())
                    .fitCenter()
                    .into(competitionLogo);
        } else {
            competitionLogo.setVisibility(View.GONE);
        }
    }

}
