/*
 * Binds the full-screen table header. When competition icons exist, the competition logo is shown
 * and loaded through Glide; otherwise it is hidden. The header button asks the adapter's listener
 * to close full-screen mode. It uses the same view ids as TableHeaderViewHolder, but here the
 * shared button id acts as the close control.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.table;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_TableAdapter;
import io.velbetia.gamechanger.models.TableData;

public class TableHeaderFullViewHolder extends RecyclerView.ViewHolder{

    Context mContext;
    View view;

    int mViewType;

    AppCompatImageView competitionLogo;
    AppCompatTextView title;
    AppCompatImageButton closeButton;

    SwitchCompat formSwitch;

    GC2_TableAdapter.OnClickListener mCallback;

    public TableHeaderFullViewHolder(Context context, View view, GC2_TableAdapter.OnClickListener callback, int viewType) {
        super(view);

        this.mContext = context;
        this.mCallback = callback;
        this.view = view;
        this.mViewType = viewType;

        title = view.findViewById(R.id.table_header_competition);
        formSwitch = view.findViewById(R.id.table_header_switch);
        competitionLogo = view.findViewById(R.id.table_header_logo);
        closeButton = view.findViewById(R.id.table_header_button);

    }

    /**
     * tableData must be non-null, because getCompetitionIcons is called on it directly. Visibility
     * is set in both branches so a recycled header does not carry over the previous state. The
     * logo URL is the image handler base followed by the pill key.
     */
    public void bind(final TableData tableData){

        if(tableData.getCompetitionIcons() != null){
            competitionLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + tableData.getCompetitionIcons().getPillFullColour())
                    .fitCenter()
                    .into(competitionLogo);
        } else {
            competitionLogo.setVisibility(View.GONE);
        }

        // With a null callback the tap does nothing, since the holder can be built without a
        // listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    mCallback.CloseFullScreen();
                }
            }
        });


    }
}
