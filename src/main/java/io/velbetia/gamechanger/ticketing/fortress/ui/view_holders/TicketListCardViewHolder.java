/*
 * Binds one purchased-match row in a my-tickets list: title, formatted date, ticket count, the
 * opponent's logo, and a marker for whether that match's ticket data is saved on the device. The
 * saved-data check also sets availableOffline, which the tap handler reads to decide whether the
 * ticket may open without a network. A dark-theme flag given to the constructor recolours the card
 * once for the holder's lifetime.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui.view_holders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.ticketing.fortress.FortressGB;
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo;
import io.velbetia.gamechanger.ticketing.fortress.ui.FortressMyTicketsAdapter;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.NetworkUtil;

public class TicketListCardViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private View view;
    private CardView card;
    private AppCompatTextView ticketTitle;
    private AppCompatTextView ticketDateTime;
    private AppCompatTextView ticketCount;
    private AppCompatTextView ticketOpenToDl;
    private AppCompatImageView ticketDownloadCheck;
    private AppCompatImageView ticketTeamLogo;
    private AppCompatImageView ticketIcon;
    /**
     * Written by checkForDownloadedTicket on each bind and read later by the click listener, so it
     * reflects the most recent bind.
     */
    private boolean availableOffline;

    // MARK: - The Callback
    private final FortressMyTicketsAdapter.ClickListener mCallback;

    // MARK: - Lifecycle

    public TicketListCardViewHolder(Context context, View view, FortressMyTicketsAdapter.ClickListener callback, Boolean darkTheme) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;

        // Setup the card
        card = view.findViewById(R.id.ticket_list_card);

        ticketTitle = view.findViewById(R.id.ticket_title);
        ticketDateTime = view.findViewById(R.id.ticket_date_time);
        ticketCount = view.findViewById(R.id.ticket_count);
        ticketOpenToDl = view.findViewById(R.id.ticket_open_to_dl);
        ticketDownloadCheck = view.findViewById(R.id.ticket_dl_check);
        ticketTeamLogo = view.findViewById(R.id.ticket_team_logo);
        ticketIcon = view.findViewById(R.id.ticket_icon);

        // Applied only at creation; bind never touches these colours, so a recycled holder keeps
        // its theme.
        if (darkTheme) {
            setDarkTheme();

        }

    }

    private void setDarkTheme() {
        card.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        ticketTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        ticketDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        ticketCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // SRC_IN paints the icon's opaque pixels white while keeping its shape.
        ticketIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);

    }

    public void bind(AggregatedTicketInfo info) {

        // Setup the content
        if (info != null) {
            this.ticketTitle.setText(info.matchedProduct.prDTitle);
            this.ticketDateTime.setText(DateUtil.formatTicketTime(info.matchedProduct.prDValidDate));
            // The purchased-ticket number is inserted into the ticket_count format string.
            this.ticketCount.setText(mContext.getString(R.string.ticket_count, info.numberOfTicketsPurchased));

        }

        // Show the opponent's logo: away team for home games, home team for away games
        String uri;
        // Any prDType other than H or A, or a missing logo URL for the chosen side, gives no logo.
        // For example, type H with an away-team URL shows the away team's logo.
        if (info.matchedProduct.prDType != null && info.matchedProduct.prDType.equals("H") && info.awayTeamLogoURL != null) {
            uri = info.awayTeamLogoURL;
        } else if (info.matchedProduct.prDType != null && info.matchedProduct.prDType.equals("A") && info.homeTeamLogoURL != null) {
            uri = info.homeTeamLogoURL;
        } else {
            uri = null;
        }
        // The logo is shown when there is a URL, and otherwise cleared and hidden so a recycled
        // holder does not keep its earlier image.
        if (uri != null) {
            ticketTeamLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(uri).fitCenter().into(ticketTeamLogo);
        } else {
            Glide.with(mContext).clear(ticketTeamLogo);
            ticketTeamLogo.setVisibility(View.GONE);
        }

        // Recomputed on every bind so a recycled holder does not carry the previous row's offline
        // state or download marker.
        availableOffline = checkForDownloadedTicket(info);

        // Add a click listener
        view.setOnClickListener(v -> {

            // A ticket is refused only when there is no network and no saved data. Offline with
            // saved data, or online without it, both reach TicketClicked.
            if (!NetworkUtil.INSTANCE.isNetworkAvailable(mContext) && !availableOffline) {
                Toast.makeText(mContext, R.string.ticket_not_available_offline, Toast.LENGTH_SHORT).show();
            } else {
                this.mCallback.TicketClicked(info);
            }

        });
    }

    private boolean checkForDownloadedTicket(AggregatedTicketInfo info) {
        // Saved data is keyed by the prefix plus the product code; for example, product code 123
        // looks up MATCH_TICKET_DATA123.
        String ticket = FortressGB.getSavedTicketData(mContext, "MATCH_TICKET_DATA" + info.productCode);
        // Exactly one of the two indicators shows: the download check when data is saved,
        // otherwise ticketOpenToDl.
        if (ticket != null) {
            ticketDownloadCheck.setVisibility(View.VISIBLE);
            ticketOpenToDl.setVisibility(View.GONE);
            return true;
        } else {
            ticketDownloadCheck.setVisibility(View.GONE);
            ticketOpenToDl.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private static final String TAG = "TicketCardViewHolder";
}
