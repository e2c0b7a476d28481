package io.velbetia.gamechanger.retrofit;

@Deprecated
public class VolleyError extends Exception {

    /**
     * The server's answer of an HTTP error status; null when no answer came (a failed connection or
     * timeout).
     */
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

}
