/*
 * Lists bottom sheet options, each with a title and an icon looked up by drawable name at bind
 * time. Taps are reported through the listener given to the constructor. Each row's click passes
 * its own BottomSheetOption to that listener, so the caller decides what an option does.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.BottomSheetOption;

import java.util.List;

/**
 * Adapter to represent options in a bottom sheet
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BottomSheetOption> mData;
    private BottomSheetClickListener mCallback;

    public BottomSheetAdapter(Context context, List<BottomSheetOption> data, BottomSheetClickListener callback){
        this.mContext = context;
        // The inflater is made once from the constructor's context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.bottom_sheet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        AppCompatImageView icon;
        AppCompatTextView text;

        ViewHolder(View itemView){
            super(itemView);
            view = itemView;
            icon = itemView.findViewById(R.id.bottom_sheet_item_icon);
            text = itemView.findViewById(R.id.bottom_sheet_item_text);
        }

        public void bind(BottomSheetOption option){
            text.setText(option.getTitle());

            final Resources resources = mContext.getResources();
            // The option carries a drawable name that is resolved at runtime in this package.
            // getIdentifier returns 0 when no drawable has that name, and then the icon view is
            // cleared.
            final int resourceId = resources.getIdentifier(option.getIcon(), "drawable",
                    mContext.getPackageName());
            if(resourceId != 0){
                // The drawable is taken from the xxxhdpi density bucket whatever the screen
                // density is.
                final Drawable iconDrawable = resources.getDrawableForDensity(resourceId, DisplayMetrics.DENSITY_XXXHIGH);
                // The bounds are fixed at 60 by 60 pixels and are not scaled for density.
                iconDrawable.setBounds( 0, 0, 60, 60 );
                icon.setImageDrawable(iconDrawable);
            } else {
                // Holders are recycled, so without clearing, a row whose name matches no drawable
                // would keep the previous option's icon.
                icon.setImageDrawable(null);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the option bound in this call, so each row reports its
                    // own option.
                    mCallback.onBottomSheetItemClick(option);
                }
            });

        }
    }

    /**
     * The owner of the sheet implements this to react to the chosen option.
     */
    public interface BottomSheetClickListener{
        void onBottomSheetItemClick(BottomSheetOption item);
    }
}
