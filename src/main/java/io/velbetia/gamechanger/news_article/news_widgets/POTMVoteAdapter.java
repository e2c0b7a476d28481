/*
 * Lists players for a vote and highlights a single chosen one. The adapter holds the caller's list
 * as given, plus a public selectedPlayer that is null until a row is tapped. Tapping a row stores
 * its player there and rebinds every row, and each bind colors its row as selected only when its
 * player ID equals that of selectedPlayer.
 */
package io.velbetia.gamechanger.news_article.news_widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.potm.POTMPlayer;

import java.util.List;

public class POTMVoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "POTMVoteAdapter";

  private Context mContext;
  private List<POTMPlayer> mData;
  /**
   * Compared by player ID in bind, so a different object with the same ID still shows as selected;
   * assigning it directly takes effect on the next rebind.
   */
  public POTMPlayer selectedPlayer;

  public POTMVoteAdapter(Context ctx, List<POTMPlayer> data) {
    mContext = ctx;
    mData = data;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.potm_vote_item, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ItemViewHolder) holder).bind(mData.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so no rows are bound.
    return mData != null ? mData.size() : 0;
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    View view;
    LinearLayout container;
    AppCompatTextView firstname;
    AppCompatTextView surname;
    AppCompatTextView number;
    POTMPlayer thisPlayer;

    public ItemViewHolder(View view) {
      super(view);

      this.view = view;

      container = (LinearLayout) view.findViewById(R.id.potm_item_container);

      firstname = (AppCompatTextView) view.findViewById(R.id.potm_item_firstname);
      surname = (AppCompatTextView) view.findViewById(R.id.potm_item_surname);
      number = (AppCompatTextView) view.findViewById(R.id.potm_item_number);
    }

    public void bind(POTMPlayer data) {
      thisPlayer = data;

      // A known name replaces first and last name: the first-name view is hidden and cleared and
      // the known name goes in the surname view; otherwise both views are shown, which also undoes
      // the hiding on a recycled row.
      if (thisPlayer.getKnownName() != null) {
        firstname.setVisibility(View.GONE);
        firstname.setText("");
        surname.setText(thisPlayer.getKnownName());

      } else {
        firstname.setVisibility(View.VISIBLE);
        firstname.setText(thisPlayer.getFirstName());
        surname.setText(thisPlayer.getSurname());
      }

      number.setText(thisPlayer.getShirtNumber());

      // Both branches set the background and all three text colors, since a recycled row may still
      // carry the other state; the check needs a non-null player ID on the bound player.
      if (selectedPlayer != null && thisPlayer.getPlayerID().equals(selectedPlayer.getPlayerID())) {
        // This item is selected
        container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.potm_item_background_selected));

        int selectedColor = ContextCompat.getColor(mContext, R.color.potm_item_text_selected);
        firstname.setTextColor(selectedColor);
        surname.setTextColor(selectedColor);
        number.setTextColor(selectedColor);

      } else {
        container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.potm_item_background));

        int defaultColor = ContextCompat.getColor(mContext, R.color.potm_item_text);
        firstname.setTextColor(defaultColor);
        surname.setTextColor(defaultColor);
        number.setTextColor(defaultColor);
      }

      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping the selected row again keeps it selected; notifyDataSetChanged rebinds all
          // rows so the earlier selection loses its highlight.
          selectedPlayer = thisPlayer;
          notifyDataSetChanged();
        }
      });
    }
  }
}
