/*
 * Declares the ticketing operations and, for each, a callback interface that pairs a data method
 * with an error method. Callers pass their own Context or Activity and a callback, and most
 * operations also take a map of query parameters. In this class every operation body is empty and
 * no callback is invoked.
 */
package io.velbetia.gamechanger.ticketing;

import android.app.Activity;
import android.content.Context;

import io.velbetia.gamechanger.models.TicketingLink;
import io.velbetia.gamechanger.ticketing.fortress.models.MatchDayTicket;
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses;

import java.util.HashMap;
import java.util.List;

public class TicketingMethod {

    private static final String TAG = "TicketingMethod";

    /**
     * Public and set once by the constructor, though each operation is also handed its own Context
     * or Activity.
     */
    public Context context;

    public void init() {
    }

    public TicketingMethod(Context context) {
        this.context = context;
    }

    public void getTicketingLinks(Context context, TicketingLinksCallback ticketingLinksCallback) {
    }

    public void getSeasonTickets(Context context, SeasonTicketsCallback seasonTicketsCallback, HashMap<String, String> queryParameters) {
    }

    public void getTicketsPerProduct(Context context, TicketsPerProductCallback ticketsPerProductCallback, HashMap<String, String> queryParameters) {
    }

    public void getUserMatchTickets(Context context, UserMatchTicketsCallback userMatchTicketsCallback, HashMap<String, String> queryParameters) {
    }

    public void generateOTPBarcode(Activity activity, String barcode, OTPBarcodeCallback otpBarcodeCallback) {
    }

    public void addSeasonTicketToWallet(Context context, AddToWalletCallback addToWalletCallback, HashMap<String, String> queryParameters) {
    }

    /**
     * The only error method here that carries a Throwable; the others report failure with no
     * detail.
     */
    public interface TicketingLinksCallback {
        void ticketingLinksData(List<TicketingLink> ticketingLinks);

        void ticketingLinksError(Throwable t);
    }

    public interface SeasonTicketsCallback {
        void seasonTicketsData(SeasonPasses seasonPasses);

        void seasonTicketsError();
    }

    public interface UserMatchTicketsCallback {
        void userMatchTicketsData(String data);

        void userMatchTicketsError();
    }

    /**
     * FortressMatchDayTicketFragment implements this to redraw its QR code from each returned
     * barcode string.
     */
    public interface OTPBarcodeCallback {
        void generatedBarcode(String barcode);

        void OTPBarcodeError();
    }

    public interface TicketsPerProductCallback {
        void ticketsPerProductData(List<MatchDayTicket> ticketsPerProduct);

        void ticketsPerProductError();
    }

    public interface AddToWalletCallback {
        /**
         * Success reports both the ticket id and the wallet id it was added to.
         */
        void ticketAddedToWalletSuccess(String ticketId, String walletId);

        void ticketAddedToWalletError();
    }
}
