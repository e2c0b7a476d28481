/*
 * Gives the app one shared TicketingManager and lazily builds the ticketing provider it hands out.
 * getInstance must be called first, because it stores the Context that getTicketingProvider passes
 * to the provider; the provider is then built on its first request and reused afterwards.
 */
package io.velbetia.gamechanger.ticketing;

import android.content.Context;

import io.velbetia.gamechanger.ticketing.fortress.FortressGB;

public class TicketingManager {

    private static final String TAG = "TicketingManager";

    private static TicketingManager mInstance;
    private static Context mContext;

    private static TicketingMethod ticketingMethod;

    public static synchronized TicketingManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TicketingManager();
            // Only the first caller's context is kept; later calls with a different context still
            // get this one.
            mContext = context;
        }
        return mInstance;
    }

    public TicketingMethod getTicketingProvider() {

        if (ticketingMethod == null) {
            // The switch is on a constant, so FortressGB is always chosen and the default branch
            // never runs.
            switch ("FORTRESS") {

                case "FORTRESS":
                    ticketingMethod = new FortressGB(mContext);
                    break;

                default:
                    ticketingMethod = new TicketingMethod(mContext);
                    break;
            }
        }

        return ticketingMethod;

    }
}
