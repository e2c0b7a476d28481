/*
 * Names ticketing providers as String constants, while each instance holds an int code set once in
 * the constructor; nothing here relates the two.
 */
package io.velbetia.gamechanger.ticketing;

public class TicketingProvider {
    public static final String NONE = "NONE";
    public static final String FORTRESS = "FORTRESS";
    public static final String TIXNGO = "TIXNGO";
    public static final String SEATGEEK = "SEATGEEK";

    public final int provider;

    public TicketingProvider(int provider) {
        this.provider = provider;
    }
}
