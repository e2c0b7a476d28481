/*
 * Holds one Volley request queue for the whole process, built on the first getInstance call and
 * shared by every caller that adds requests through it.
 */
package io.velbetia.gamechanger.helpers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, made on first use. */
public class VolleyRequest {
    private static VolleyRequest instance;
    private final RequestQueue requestQueue;

    private VolleyRequest(Context context) {
        // The application context is used so this long-lived queue keeps no activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyRequest getInstance(Context context) {
        if (instance == null) instance = new VolleyRequest(context);
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
