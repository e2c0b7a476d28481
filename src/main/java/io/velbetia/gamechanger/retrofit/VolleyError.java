package io.velbetia.gamechanger.retrofit;

@Deprecated
public class VolleyError extends Exception {

    /**
     * Always null, whichever constructor created the error.
     */
    public final NetworkResponse networkResponse = null;

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
    }

}
