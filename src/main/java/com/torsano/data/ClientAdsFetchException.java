/*
 * Unchecked exception with a fixed client-ads fetch message, plus one shared INSTANCE that callers
 * can throw.
 */
package com.torsano.data;

public final class ClientAdsFetchException extends RuntimeException {
    public static final ClientAdsFetchException INSTANCE = new ClientAdsFetchException();

    public ClientAdsFetchException() {
        super("Error fetching client ads");
    }
}
