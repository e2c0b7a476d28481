/*
 * Supplies one FortressMatchDayTicketFragment per match-day ticket to the ticket pager. Each page
 * receives the whole ticket list, the ticket info, the customer number and its own position, so
 * the fragment picks out its own ticket.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo;
import io.velbetia.gamechanger.ticketing.fortress.models.MatchDayTicket;

import java.io.Serializable;
import java.util.List;

public class FortressMatchTicketPageAdapter extends FragmentPagerAdapter {
    private static final String TAG = "FortressMatchTicketPage";
    private List<MatchDayTicket> matchDayTickets;
    private Context mContext;
    private AggregatedTicketInfo ticketInfo;
    private String customerNumber;


    public FortressMatchTicketPageAdapter(FragmentManager fm, Context context, List<MatchDayTicket> matchDayTickets, AggregatedTicketInfo ticketInfo, String customerNumber) {
        // With this behaviour, only the visible page's fragment reaches RESUMED; the others stop
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = context;
        this.matchDayTickets = matchDayTickets;
        this.ticketInfo = ticketInfo;
        this.customerNumber = customerNumber;

    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("TICKET_INFO", this.ticketInfo);
        // The cast needs the list's actual class to be Serializable; otherwise it throws
        // ClassCastException here.
        bundle.putSerializable("MATCH_DAY_TICKETS", (Serializable) this.matchDayTickets);
        bundle.putString("CUSTOMER_NUMBER", this.customerNumber);
        bundle.putInt("POSITION", position);

        Fragment fragment = new FortressMatchDayTicketFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count equals the ticket count, so the list must not be null.
        return this.matchDayTickets.size();
    }
}
