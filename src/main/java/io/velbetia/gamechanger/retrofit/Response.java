package io.velbetia.gamechanger.retrofit;

/**
 * Only groups the two callback interfaces and has no instance state.
 */
@Deprecated
public class Response {
    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener {
        /**
         * Callback method that an error has occurred.
         */
        void onErrorResponse(VolleyError error);
    }

    /**
     * Callback interface for delivering parsed responses.
     */
    public interface Listener<T> {
        /** Called when a response is received. */
        void onResponse(T response);
    }
}
