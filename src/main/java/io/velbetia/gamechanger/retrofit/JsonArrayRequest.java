/*
 * Declares a request whose parsed result is a JSONArray, handing method, URL and both listeners to
 * Request's constructor.
 */
package io.velbetia.gamechanger.retrofit;

import org.json.JSONArray;

@Deprecated
public class JsonArrayRequest extends Request<JSONArray> {
    public JsonArrayRequest(int method, String url, Object requestBody, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
