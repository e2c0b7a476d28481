/*
 * Binds the membership card row in a RecyclerView list. It fills the holder's name and customer
 * number from the current auth method, shows or removes the details block, and sets the logo when
 * that drawable exists. Taps are forwarded to the adapter's ClickListener.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui.view_holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.ticketing.fortress.ui.FortressSeasonPassAdapter;

public class MembershipCardViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private View view;
    private LinearLayout detailsContainer;
    private AppCompatTextView customerName;
    private AppCompatTextView customerNumber;
    private AppCompatImageView membershipLogo;

    // MARK: - The Callback
    private final FortressSeasonPassAdapter.ClickListener mCallback;

    // MARK: - Lifecycle

    public MembershipCardViewHolder(ViewGroup parent, Context context, View view, FortressSeasonPassAdapter.ClickListener callback) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;

        detailsContainer = view.findViewById(R.id.membership_card_details_container);
        customerName = view.findViewById(R.id.membership_card_name);
        customerNumber = view.findViewById(R.id.membership_card_number);
        membershipLogo = this.view.findViewById(R.id.membership_card_logo);
    }

    public void bind(boolean hideMembershipDetails) {

        // Setup the content
        String name = LoginManager.INSTANCE.getAuthMethod(mContext).getUsername();
        if (name != null) {
            this.customerName.setText(name);
        }

        String customer = LoginManager.INSTANCE.getAuthMethod(mContext).getCustomerNumber(mContext);
        if (customer != null) {
            this.customerNumber.setText(customer);
        }

        // GONE takes the details block out of the layout entirely rather than just hiding it.
        if (hideMembershipDetails) {
            this.detailsContainer.setVisibility(View.GONE);
        } else {
            this.detailsContainer.setVisibility(View.VISIBLE);
        }

        String resource= "ic_officialmembership_white";
        // The logo is looked up by name at run time; getIdentifier returns 0 when no such drawable
        // exists, so the image view keeps its layout default.
        int resId = mContext.getResources().getIdentifier(resource, "drawable", mContext.getPackageName());
        if (resId > 0) {
            membershipLogo.setImageResource(resId);
        }

        // Add a click listener
        view.setOnClickListener(v-> this.mCallback.MembershipCardClicked());
    }


    private static final String TAG = "MembershipCardViewHolder";
}
