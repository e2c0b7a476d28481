/*
 * Binds one season-pass card in a RecyclerView list. It shows the pass holder's full name and card
 * number from a Pass, shows or removes the details block, and reports taps with the row position
 * given to bind. A resource flag read once in the constructor can keep the card number invisible
 * for the holder's whole lifetime.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui.view_holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.ticketing.fortress.models.Pass;
import io.velbetia.gamechanger.ticketing.fortress.ui.FortressSeasonPassAdapter;

public class SeasonPassViewHolder extends RecyclerView.ViewHolder {


    private Context mContext;
    private View view;
    private ViewGroup parent;
    private CardView card;
    private LinearLayout cardContainer;
    private LinearLayout detailsContainer;
    private AppCompatTextView customerName;
    private AppCompatTextView seasonPassNumber;


    // MARK: - The Callback
    private final FortressSeasonPassAdapter.ClickListener mCallback;


    // MARK: - Lifecycle

    public SeasonPassViewHolder(ViewGroup parent, Context context, View view, FortressSeasonPassAdapter.ClickListener callback) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;
        this.parent = parent;

        // Setup the card
        card = view.findViewById(R.id.season_pass_card);

        cardContainer = view.findViewById(R.id.season_card_container);

        detailsContainer = view.findViewById(R.id.season_pass_details_container);
        customerName     = view.findViewById(R.id.season_pass_card_name);
        seasonPassNumber = view.findViewById(R.id.season_pass_card_number);

        // INVISIBLE keeps the number's space so the card layout stays the same. bind only sets the
        // text and never the visibility, so the number stays hidden across every later bind.
        if (!this.mContext.getResources().getBoolean(R.bool.fortress_show_season_ticket_details)) {
            seasonPassNumber.setVisibility(View.INVISIBLE);
        }

    }


    public void bind(Pass pass, int position, boolean hideSeasonPassDetails) {


        // The name is set only when both parts are present, joined through the
        // two_strings_with_space resource; otherwise the view keeps its current text.
        if (pass.firstName != null && pass.lastName != null) {
            String name = mContext.getString(R.string.two_strings_with_space, pass.firstName, pass.lastName);
            customerName.setText(name);
        }

        // A null card number leaves the existing text in place.
        if (pass.cardNumber != null) {
            seasonPassNumber.setText(pass.cardNumber);
        }

        // GONE removes the details block from the layout, so the card can shrink, unlike the
        // INVISIBLE card number above.
        if (hideSeasonPassDetails) {
            this.detailsContainer.setVisibility(View.GONE);
        } else {
            this.detailsContainer.setVisibility(View.VISIBLE);
        }

        // The listener captures the position passed to bind, so a tap reports the index as it was
        // at the last bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.SeasonPassClicked(position);
            }
        });


    }





    private static final String TAG = "SeasonPassViewHolder";
}
